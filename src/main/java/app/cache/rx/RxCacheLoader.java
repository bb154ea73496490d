/*
 * Turns an OkHttp Call into a Flowable source: ResponseObserver runs the call synchronously on the
 * subscribing thread and emits the response body as one item or reports a failure.
 * ResponseObserver is an inner class, so it can only be created through an RxCacheLoader instance.
 */
package app.cache.rx;

import app.cache.listener.ResponseCallback;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;

public class RxCacheLoader {
    public static RxCacheLoader instance;
    public class ResponseObserver<T> implements FlowableOnSubscribe<T> {
        public Call call;
        public ResponseCallback<T> callback;
        public ResponseObserver(Call call, ResponseCallback<T> callback) {
            this.call = call;
            this.callback = callback;
        }
        @Override
        public void subscribe(FlowableEmitter<T> emitter) throws Exception {
            try {
                Call realCall = call;
                // execute blocks until the response arrives; an IOException from it lands in the
                // catch block below.
                Response networkResponse = realCall.execute();
                FlowableEmitter<T> createEmitter = emitter;
                if (!createEmitter.isCancelled()) {
                    if(networkResponse.isSuccessful()) {
                        // string() reads the whole body into memory and closes it; the unchecked
                        // cast below means T must accept a String.
                        String bodyString = networkResponse.body().string();
                        // A null callback throws here and is routed through the catch block,
                        // turning a successful response into an error.
                        Objects.requireNonNull(callback);
                        createEmitter.onNext((T) bodyString);
                    } else {
                        networkResponse.close();
                        Throwable exception = new Throwable("response is unsuccessful");
                        // When tryOnError returns false, the error goes to RxJavaPlugins.onError instead.
                        if (!createEmitter.tryOnError(exception)) {
                            RxJavaPlugins.onError(exception);
                        }
                    }
                }
            } catch (Throwable e) {
                FlowableEmitter<T> createEmitter = emitter;
                // When the subscriber has already cancelled, the error is dropped rather than sent
                // to RxJavaPlugins.
                if((!createEmitter.isCancelled() && !createEmitter.tryOnError(e)))
                    RxJavaPlugins.onError(e);
            } finally {
                // Runs on every path; after an error has been delivered the emitter has already
                // terminated and ignores this completion.
                emitter.onComplete();
            }
        }
    }
}
