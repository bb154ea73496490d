package app.model;

// A download row of SongProjection: bytes done (duration) of total (position), size in KB (quality).
public class SongRecord {
    public long duration;
    public int index;
    public int quality;
    public long position;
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
