// Stand-in for Fast Android Networking (com.androidnetworking.internal.ANRequestQueue, AndroidNetworking.cancel): runs
// requests on OkHttp, queued ones answering their listener on the main thread, and cancels running requests by tag.
package com.androidnetworking.internal;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ANRequestQueue {
    private static final ANRequestQueue instance = new ANRequestQueue();
    private final Set<Call> calls = new HashSet<>();

    public static ANRequestQueue getInstance() {
        return instance;
    }

    Call newCall(ANRequest<?> request) {
        Call call = (request.builder.client != null ? request.builder.client : ANRequest.defaultClient)
                .newCall(request.builder.newRequest().build());
        synchronized (calls) {
            calls.add(call);
        }
        return call;
    }

    void finished(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    public <T> ANResponse<T> execute(ANRequest<T> request) {
        Call call = null;
        try {
            call = newCall(request);
            return request.read(call.execute());
        } catch (IOException | RuntimeException e) {
            return new ANResponse<>(null, e);
        } finally {
            if (call != null) finished(call);
        }
    }

    public void addRequest(final ANRequest<?> request) {
        try {
            newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finished(call);
                    deliver(request, new ANResponse<>(null, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    ANResponse<?> result = request.read(response);
                    finished(call);
                    deliver(request, result);
                }
            });
        } catch (RuntimeException e) {
            deliver(request, new ANResponse<>(null, e));
        }
    }

    /**
     * Every answer goes to the listener as a String, through onResponse or onError; the library
     * also has JSON and other listener types, which this stub does not serve.
     */
    private void deliver(final ANRequest<?> request, final ANResponse<?> response) {
        if (request.listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.isSuccess()) {
                request.listener.onResponse((String) response.result);
            } else {
                request.listener.onError(response.error);
            }
        });
    }

    public void cancel(Object tag) {
        synchronized (calls) {
            for (Call call : calls) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
