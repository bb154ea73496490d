// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.downloader.Request): one HTTP
// request.
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

public class Request {

    public final String httpMethod;
    public final String url;
    public final Map<String, List<String>> headers;
    public final byte[] dataToSend;

    public Request(String httpMethod, String url, Map<String, List<String>> headers, byte[] dataToSend) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.headers = headers;
        this.dataToSend = dataToSend;
    }
}
