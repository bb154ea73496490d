// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.stream.AudioStream).
package org.schabi.newpipe.extractor.stream;


public class AudioStream {

    public final String url;

    /**
     * Only the URL is kept; id, format, bitrate and the other arguments are dropped.
     */
    public AudioStream(String id, String content, boolean isUrl, String format, DeliveryMethod deliveryMethod,
                     int averageBitrate, String manifestUrl, String trackId, String trackName) {
        this.url = isUrl ? content : null;
    }

    public String getUrl() {
        return url;
    }
}
