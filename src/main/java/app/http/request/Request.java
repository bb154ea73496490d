package app.http.request;

import app.ad.StringCipher;

/**
 * Captures the parameters of a single HTTP request.
 */
public class Request extends RequestBase {
    /**
     * The URL to request.
     */
    public final String url;

    /**
     * The HTTP method to use.
     */
    public final String method;

    /**
     * An optional body written as the HTTP body of this request; {@code null} for none.
     */
    public final String body;

    /**
     * Creates a request for the given URL with the default method and no body.
     */
    public Request(String url) {
        super();
        String method1 = StringCipher.decrypt("PyYj");
        this.url = url;
        this.method = method1;
        this.body = null;
    }

    public Request(String url, String method, String body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }
}
