/*
 * Sends HTTP requests over HttpURLConnection and returns the response body as text. execute gets a
 * connection from openConnection, which applies the config's headers and then the request's own
 * headers, writes the optional body, and reads the reply line by line when the status is 200.
 * executeAsync runs execute on the calling thread and wraps either the text or the thrown
 * exception in a Response.
 */
package app.http;

import app.ApiException;
import app.StreamConfig;
import app.ad.StringCipher;
import app.http.request.Request;
import app.http.result.ImmediateFuture;
import app.http.result.Response;
import app.http.result.Result;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

/**
 * {@link HttpClient} implementation backed by {@link HttpURLConnection}.
 *
 * <p>The config of this HttpFetcher supplies the default HTTP headers sent with every request.
 */
public class HttpFetcher implements HttpClient {

    /**
     * Its headers map is read on every openConnection call, so it supplies the base header set for
     * each request.
     */
    public final StreamConfig config;

    public HttpFetcher(StreamConfig config) {
        this.config = config;
    }

    public final String execute(Request request) throws IOException, ApiException {
        String url = request.url;
        Map<String, String> headers = request.headers;
        StringBuilder result = new StringBuilder();

        // Starting at 1, the loop makes a single attempt: a caught IOException drops retries to 0
        // and is rethrown.
        int retries = 1;
        while (retries > 0) {
            IOException error = null;

            try {
                HttpURLConnection conn =
                        openConnection(url, headers, null);
                // The method must be set before the output stream or the response code is
                // requested, since either call opens the connection.
                conn.setRequestMethod(request.method);

                if (request.body != null) {
                    // Output must be enabled before getOutputStream is called, and the writer
                    // encodes the body with the charset named by the decrypted string.
                    conn.setDoOutput(true);
                    try (OutputStreamWriter writer =
                                 new OutputStreamWriter(
                                         conn.getOutputStream(),
                                         StringCipher.decrypt(""))) {
                        writer.write(request.body);
                        writer.flush();
                    }
                }

                // Sends the request if it has not been sent yet and blocks until the status line
                // arrives.
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Only an explicit length of zero is rejected; an unknown length of -1, as
                    // with a chunked reply, goes on to be read.
                    if (conn.getContentLength() == 0) {
                        throw new ApiException.RequestFailedException(
                                StringCipher.decrypt(""));
                    }
                    BufferedReader reader = null;
                    try {
                        reader =
                                new BufferedReader(
                                        new InputStreamReader(
                                                conn.getInputStream(), StringCipher.decrypt("")));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine drops line terminators, so each line gets a newline back; a
                            // body of "a\r\nb" comes out as "a\nb\n".
                            result.append(line).append('\n');
                        }
                    } finally {
                        if (reader != null) {
                            try {
                                // Close failures are swallowed so they cannot replace the body
                                // already read or an earlier exception.
                                reader.close();
                            } catch (IOException ignore) {
                                // Ignore errors closing the response stream.
                            }
                        }
                    }
                    return result.toString();
                } else {
                    // Any status other than 200 is an error; the message ends with the numeric
                    // code, so a 404 reply puts 404 at the end of the text.
                    conn.disconnect();
                    throw new ApiException.RequestFailedException(
                            StringCipher.decrypt("") + responseCode);
                }
            } catch (IOException e) {
                error = e;
            }

            // A success returns from inside the try, so only a caught IOException reaches this
            // update.
            retries = error != null ? retries - 1 : 0;
            if (error != null && retries <= 0) {
                throw error;
            }
        }

        return result.toString();
    }

    public Result<String> executeAsync(Request request) {
        Response<String> defaultAsyncResult;
        try {
            // execute has already finished on this thread, so the future is complete before the
            // caller sees it.
            defaultAsyncResult = Response.wrap(new ImmediateFuture(execute(request)));
        } catch (IOException | ApiException e) {
            // The failure is kept with a null future, which Response reports through getError.
            defaultAsyncResult = new Response<>(null, e);
        }
        return defaultAsyncResult;
    }

    public final HttpURLConnection openConnection(
            String url, Map<String, String> extraHttpHeaders, Proxy proxy) throws IOException {
        // A malformed URL throws MalformedURLException, which is an IOException; the cast expects
        // an http or https URL.
        HttpURLConnection conn =
                (HttpURLConnection)
                        new URL(url).openConnection();

        // Config headers go first and setRequestProperty replaces an existing value, so a request
        // header with the same key overrides the config one.
        for (Map.Entry<String, String> header

                : config.headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }

        // The request's header map may be null, in which case only config headers are sent.
        if (extraHttpHeaders != null) {
            for (Map.Entry<String, String> entry : extraHttpHeaders.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        return conn;
    }

}
