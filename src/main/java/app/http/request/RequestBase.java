/*
 * Base type holding the per-request header map that HttpFetcher sends; the map may be null.
 */
package app.http.request;

import java.util.Map;

public abstract class RequestBase<T extends RequestBase<T, S>, S> {

    public Map<String, String> headers;

}
