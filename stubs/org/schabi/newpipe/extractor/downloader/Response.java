// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.downloader.Response): one HTTP
// response.
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

public class Response {

    public final int responseCode;
    public final String responseMessage;
    public final Map<String, List<String>> responseHeaders;
    public final String responseBody;
    public final String latestUrl;

    public Response(int responseCode, String responseMessage, Map<String, List<String>> responseHeaders,
             String responseBody, String latestUrl) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
        this.latestUrl = latestUrl;
    }
}
