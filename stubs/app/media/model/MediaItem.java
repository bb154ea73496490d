// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): AudioStream.
package app.media.model;

public class MediaItem {

    public final String url;

    public MediaItem(String id, String content, boolean isUrl, String format, ContentType deliveryMethod,
                     int averageBitrate, String manifestUrl, String trackId, String trackName) {
        this.url = isUrl ? content : null;
    }

    public String getUrl() {
        return url;
    }
}
