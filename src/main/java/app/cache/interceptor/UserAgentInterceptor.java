/*
 * Replaces the request's User-Agent header before passing the rebuilt request down the chain; the
 * constructor argument is not stored.
 */
package app.cache.interceptor;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class UserAgentInterceptor implements Interceptor {
    public UserAgentInterceptor(String userAgent) {

    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request originalRequest = realChain.request();
        Objects.requireNonNull(originalRequest);
        Request.Builder requestWithUserAgent = originalRequest.newBuilder();
        // Removing first keeps a single User-Agent entry, since addHeader would otherwise place a
        // second one next to the original.
        requestWithUserAgent.removeHeader("User-Agent");
        requestWithUserAgent.addHeader("User-Agent", null);
        return realChain.proceed(requestWithUserAgent.build());
    }
}
