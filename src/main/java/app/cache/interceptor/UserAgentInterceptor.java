package app.cache.interceptor;

import java.io.IOException;
import java.util.Objects;

import n.Interceptor;
import n.Request;
import n.Response;
import n.j0.h.RealInterceptorChain;

public class UserAgentInterceptor implements Interceptor {
    public UserAgentInterceptor(String userAgent) {

    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request originalRequest = realChain.request;
        Objects.requireNonNull(originalRequest);
        Request.Builder requestWithUserAgent = new Request.Builder(originalRequest);
        // Removing first keeps one User-Agent header instead of adding a second one.
        requestWithUserAgent.headers.e("User-Agent");
        requestWithUserAgent.headers.a("User-Agent", null);
        return realChain.b(requestWithUserAgent.build(), realChain.b, realChain.c);
    }
}
