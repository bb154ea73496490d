/*
 * Rewrites the Cache-Control header of successful responses according to a fixed cache mode and
 * whether the network is reachable when the request starts.
 */
package app.cache.interceptor;

import app.player.MusicUtils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * 根据网络状态配置缓存
 * 1.有网络时，按缓存模式设置 max-age：模式 1 为 30 秒，模式 2 为 3600 秒，模式 3 为 21600 秒
 * 2.没有网络时，只读取缓存，max-stale 为 86400 秒
 * 模式 0 不修改响应头
 */
public class CacheControlInterceptor implements Interceptor {
    /**
     * Fixed at construction; only 1, 2 and 3 select a header value, and 0 passes responses through
     * untouched.
     */
    public final int cacheMode;
    public CacheControlInterceptor(int cacheMode) {
        this.cacheMode = cacheMode;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The cast assumes OkHttp's own chain implementation; any other Chain implementation
        // throws ClassCastException here.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        String cacheControl = null;
        // The network check runs before the request proceeds, so the value is chosen up front: for
        // example, mode 2 with network gives public, max-age=3600 even if the connection drops
        // during the call.
        if(cacheMode == 1) {
            if(MusicUtils.isNetworkAvailable())
                cacheControl = "public, max-age=30";
            else
                cacheControl = "public, only-if-cached, max-stale=86400";
        } else if(cacheMode == 2) {
            if(MusicUtils.isNetworkAvailable())
                cacheControl = "public, max-age=3600";
            else
                cacheControl = "public, only-if-cached, max-stale=86400";
        } else if(cacheMode == 3) {
            if(MusicUtils.isNetworkAvailable())
                cacheControl = "public, max-age=21600";
            else
                cacheControl = "public, only-if-cached, max-stale=86400";
        }
        Request request = realChain.request();
        Objects.requireNonNull(request);
        // 构建带 Object 类型 tag 的请求，但构建结果未被使用，后续仍以原请求继续
        Request.Builder builder = request.newBuilder();
        String tag = request.url().toString();
        builder.tag(tag);
        builder.build();
        Response originalResponse = realChain.proceed(request);
        // Mode 0 and any status of 400 or above, such as 404 or 500, return unchanged, so error
        // responses keep the server's own caching headers.
        if(cacheMode == 0 || originalResponse.code() >= 400)
            return originalResponse;
        Response.Builder responseBuilder = originalResponse.newBuilder();
        // Both headers are removed first because addHeader appends rather than replaces; without
        // this the server's directive would remain alongside the new one.
        responseBuilder.removeHeader("Pragma");
        responseBuilder.removeHeader("Cache-Control");
        responseBuilder.addHeader("Cache-Control", cacheControl);
        return responseBuilder.build();
    }
}
