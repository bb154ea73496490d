/*
 * Keeps one process-wide holder, created lazily under a static lock, that builds an OkHttpClient
 * on first use and returns that same client afterwards. The client carries a
 * CacheControlInterceptor in mode 0, which leaves response headers as they arrive. cacheConfig
 * must be assigned before the first getClient call.
 */
package app.cache.client;

import android.content.Context;
import android.text.TextUtils;

import app.cache.interceptor.CacheControlInterceptor;
import app.cache.interceptor.UserAgentInterceptor;
import app.cache.meta.CacheEntry;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static final ReentrantLock lock = new ReentrantLock();
    public static HttpClientHolder instance;
    public static HttpClientHolder getInstance() {
        try {
            lock.lock();
            if(instance == null) {
                instance = new HttpClientHolder();
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }
    public Context context;

    public CacheEntry cacheConfig;
    public OkHttpClient client;
    public OkHttpClient networkClient;
    public OkHttpClient imageClient;
    public OkHttpClient tempClient;
    public HttpClientHolder(){
        new Gson();
    }

    /**
     * Synchronized on the holder so two threads cannot both see client as null and build two
     * clients; once built, later changes to cacheConfig no longer affect the returned client.
     */
    public final synchronized OkHttpClient getClient() {
        if(client == null) {
            CacheControlInterceptor interceptor = new CacheControlInterceptor(0);
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder builder = client.newBuilder();
            builder.addInterceptor(interceptor);
            // Throws NullPointerException while cacheConfig is still null, so the first call must
            // come after cacheConfig is set.
            Objects.requireNonNull(cacheConfig);
            if(!TextUtils.isEmpty(null)) {
                Objects.requireNonNull(cacheConfig);
                builder.addInterceptor(new UserAgentInterceptor(null));
            }
            this.client = builder.build();
        }
        return this.client;
    }

}
