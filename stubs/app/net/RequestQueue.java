// Stand-in for Fast Android Networking (com.androidnetworking.internal.ANRequestQueue, AndroidNetworking.cancel): runs
// requests on OkHttp, queued ones answering their listener on the main thread, and cancels running requests by tag.
package app.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestQueue {
    private static final RequestQueue instance = new RequestQueue();
    private final Set<Call> calls = new HashSet<>();

    public static RequestQueue getInstance() {
        return instance;
    }

    Call newCall(HttpRequest<?> request) {
        Call call = (request.builder.client != null ? request.builder.client : HttpRequest.defaultClient)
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

    <T> HttpResponse<T> execute(HttpRequest<T> request) {
        Call call = null;
        try {
            call = newCall(request);
            return request.read(call.execute());
        } catch (IOException | RuntimeException e) {
            return new HttpResponse<>(null, e);
        } finally {
            if (call != null) finished(call);
        }
    }

    public void addRequest(final HttpRequest<?> request) {
        try {
            newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finished(call);
                    deliver(request, new HttpResponse<>(null, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    HttpResponse<?> result = request.read(response);
                    finished(call);
                    deliver(request, result);
                }
            });
        } catch (RuntimeException e) {
            deliver(request, new HttpResponse<>(null, e));
        }
    }

    private void deliver(final HttpRequest<?> request, final HttpResponse<?> response) {
        if (request.listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.isSuccessful()) {
                request.listener.onResponse((String) response.body);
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
