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

public final class OkHttpFetcher extends p.e.a.a.r.a_2 {
    public static final String USER_AGENT = StringCipher.decrypt("");
    public static OkHttpFetcher instance;
    public n.a0 client;

    public OkHttpFetcher(n.a0.b builder) {
        builder.d(30L, TimeUnit.SECONDS);
        builder.b = Proxy.NO_PROXY;
        client = new n.a0(builder);
    }

    @Override
    public p.e.a.a.r.c a(p.e.a.a.r.b request) throws IOException, p.e.a.a.s.k_2 {
        String userCookie = request.a;
        String userCookieHash = request.b_3;
        Map<String, List<String>> headers = request.c;
        byte[] postBody = request.d;

        n.e0 body = null;
        if (postBody != null) {
            body = n.e0.create(null, postBody);
        }

        n.d0.a_2 requestBuilder = new n.d0.a_2();
        requestBuilder.e(userCookie, body);
        requestBuilder.f(userCookieHash);

        requestBuilder.c.a(StringCipher.decrypt(""), USER_AGENT);
        if (!TextUtils.isEmpty(null)) {
            requestBuilder.c.a(StringCipher.decrypt(""), null);
        }

        // Set the headers specified by the callers.
        for (Map.Entry<String, List<String>> headerEntry : headers.entrySet()) {
            String headerName = headerEntry.getKey();
            List<String> headerValues = headerEntry.getValue();
            if (headerValues.size() > 1) {
                requestBuilder.c.e(headerName);
                for (String headerValue : headerValues) {
                    requestBuilder.c.a(headerName, headerValue);
                }
            } else if (headerValues.size() == 1) {
                requestBuilder.c(headerName, headerValues.get(0));
            }
        }

        n.f0 okHttpResponse = ((n.c0) client.a(requestBuilder.a())).b();

        if (okHttpResponse.d == 429) {
            okHttpResponse.close();
            throw new p.e.a.a.s.k_2(StringCipher.decrypt(""), userCookieHash);
        }

        n.g0 responseBody = okHttpResponse.h;
        String responseContent = responseBody != null ? responseBody.string() : null;

        String responseUrl = okHttpResponse.b.a.i;
        int statusCode = okHttpResponse.d;
        String statusText = okHttpResponse.e;

        n.v responseHeaders = okHttpResponse.g;
        Map<String, List<String>> responseHeadersMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, len = responseHeaders.g(); i < len; i++) {
            String name = responseHeaders.d(i).toLowerCase(Locale.US);
            List<String> values = responseHeadersMap.get(name);
            if (values == null) {
                values = new ArrayList<>(2);
                responseHeadersMap.put(name, values);
            }
            values.add(responseHeaders.h(i));
        }

        return new p.e.a.a.r.c(statusCode, statusText, responseHeadersMap, responseContent, responseUrl);
    }
}
