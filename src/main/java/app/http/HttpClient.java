package app.http;

/**
 * HTTP client contract.
 */
public interface HttpClient {

}
