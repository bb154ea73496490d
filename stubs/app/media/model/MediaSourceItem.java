// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): VideoStream.
package app.media.model;

public class MediaSourceItem {

    public final String url;

    public MediaSourceItem(String id, String content, boolean isUrl, String format, ContentType deliveryMethod,
                           String resolution, Boolean videoOnly, String manifestUrl, String trackId, String trackName) {
        this.url = isUrl ? content : null;
    }

    public String getUrl() {
        return url;
    }
}
