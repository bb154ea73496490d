// Stand-in for the stream extractor library's Response (NewPipe Extractor, obfuscated p.e.a.a.r.c): one HTTP response.
package p.e.a.a.r;

import java.util.List;
import java.util.Map;

public class c {

    public final int responseCode;
    public final String responseMessage;
    public final Map<String, List<String>> responseHeaders;
    public final String responseBody;
    public final String latestUrl;

    public c(int responseCode, String responseMessage, Map<String, List<String>> responseHeaders,
             String responseBody, String latestUrl) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
        this.latestUrl = latestUrl;
    }
}
