/*
 * Adapts the NewPipe extractor Downloader to OkHttp. execute converts an extractor Request into an
 * OkHttp request with a fixed user agent plus the caller's headers and runs it synchronously. An
 * HTTP 429 reply is turned into a ReCaptchaException. Any other reply is copied into an extractor
 * Response: the body as a string, status, final URL and a case-insensitive header map.
 */
package app.player;

import android.text.TextUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.ad.StringCipher;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;

public final class OkHttpFetcher extends Downloader {
    public static final String USER_AGENT = StringCipher.decrypt("");
    public static OkHttpFetcher instance;
    public okhttp3.OkHttpClient client;

    /**
     * The passed builder is changed in place: its read timeout becomes 30 seconds and its proxy is
     * disabled; other settings it already holds are kept in the built client.
     */
    public OkHttpFetcher(okhttp3.OkHttpClient.Builder builder) {
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.proxy(Proxy.NO_PROXY);
        client = builder.build();
    }

    @Override
    public Response execute(Request request) throws IOException, ReCaptchaException {
        String method = request.httpMethod;
        String url = request.url;
        Map<String, List<String>> headers = request.headers;
        byte[] postBody = request.dataToSend;

        okhttp3.RequestBody body = null;
        if (postBody != null) {
            // A body is built only when the request has data to send, with no media type attached.
            body = okhttp3.RequestBody.create(null, postBody);
        }

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.method(method, body);
        requestBuilder.url(url);

        // The default user agent is added before caller headers, so a caller header with the same
        // name replaces it.
        requestBuilder.addHeader(StringCipher.decrypt(""), USER_AGENT);
        if (!TextUtils.isEmpty(null)) {
            requestBuilder.addHeader(StringCipher.decrypt(""), null);
        }

        // Set the headers specified by the callers.
        for (Map.Entry<String, List<String>> headerEntry : headers.entrySet()) {
            String headerName = headerEntry.getKey();
            List<String> headerValues = headerEntry.getValue();
            // Several values: existing ones are removed and each value added in order. One value:
            // header() replaces any existing value. An empty list adds nothing.
            if (headerValues.size() > 1) {
                requestBuilder.removeHeader(headerName);
                for (String headerValue : headerValues) {
                    requestBuilder.addHeader(headerName, headerValue);
                }
            } else if (headerValues.size() == 1) {
                requestBuilder.header(headerName, headerValues.get(0));
            }
        }

        // Runs synchronously on the calling thread; network failures surface as IOException.
        okhttp3.Response okHttpResponse = client.newCall(requestBuilder.build()).execute();

        if (okHttpResponse.code() == 429) {
            // The response is closed before throwing so its connection is released.
            okHttpResponse.close();
            throw new ReCaptchaException(StringCipher.decrypt(""), url);
        }

        okhttp3.ResponseBody responseBody = okHttpResponse.body();
        // string() reads the whole body into memory and closes it; a missing body gives null
        // content.
        String responseContent = responseBody != null ? responseBody.string() : null;

        // The URL comes from the response's request, so after redirects it is the final address,
        // not the one asked for.
        String responseUrl = okHttpResponse.request().url().toString();
        int statusCode = okHttpResponse.code();
        String statusText = okHttpResponse.message();

        okhttp3.Headers responseHeaders = okHttpResponse.headers();
        // Names are lowercased and kept in a case-insensitive map, so repeated headers merge.
        // Example: two Set-Cookie lines become one "set-cookie" key with two values in arrival
        // order.
        Map<String, List<String>> responseHeadersMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            String name = responseHeaders.name(i).toLowerCase(Locale.US);
            List<String> values = responseHeadersMap.get(name);
            if (values == null) {
                values = new ArrayList<>(2);
                responseHeadersMap.put(name, values);
            }
            values.add(responseHeaders.value(i));
        }

        return new Response(statusCode, statusText, responseHeadersMap, responseContent, responseUrl);
    }
}
