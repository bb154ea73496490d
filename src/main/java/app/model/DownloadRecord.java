/*
 * Plain holder for one download row: bytes downloaded against the total, state, file path, source
 * and lyric URLs, and song metadata.
 */
package app.model;

// A download row of SongProjection.
public class DownloadRecord {
    public long downloadedBytes;
    public int index;
    public int sizeKb;
    public long totalBytes;
    public String path;
    public int state;
    public String url;
    public String lyricUrl;
    public int downloaded;
    public String album;
    public String source;
    public String title;
    public String cover;
    public String artist;
}
