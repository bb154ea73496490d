// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.stream.VideoStream).
package org.schabi.newpipe.extractor.stream;


public class VideoStream {

    public final String url;

    /**
     * Only the URL is kept; resolution, format and the other arguments are dropped.
     */
    public VideoStream(String id, String content, boolean isUrl, String format, DeliveryMethod deliveryMethod,
                           String resolution, Boolean videoOnly, String manifestUrl, String trackId, String trackName) {
        this.url = isUrl ? content : null;
    }

    public String getUrl() {
        return url;
    }
}
