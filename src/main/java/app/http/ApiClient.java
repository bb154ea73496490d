package app.http;

import app.StreamConfig;
import app.parse.PageParser;
import app.parse.marker.SignatureStreamResolver;
import app.parse.marker.Parser;
import app.signature.SignatureCache;

/**
 * Entry point of the stream lookup: wires the fetcher, the page parser and the signature cache into the resolver.
 */
public class ApiClient {

    public final Parser streamResolver;

    public ApiClient() {
        StreamConfig config = new StreamConfig();
        HttpFetcher fetcher = new HttpFetcher(config);
        streamResolver = new SignatureStreamResolver(config, fetcher, new PageParser(fetcher), new SignatureCache(fetcher));
    }
}
