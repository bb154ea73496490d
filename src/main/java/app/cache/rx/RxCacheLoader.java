package app.cache.rx;

import app.cache.listener.ResponseCallback;
import app.data.store.MediaHelper;

import i.a.c;
import i.a.d_2;
import i.a.t.e.a.b;

import java.util.Objects;

import n.Call;
import n.RealCall;
import n.Response;

public class RxCacheLoader {
    public static RxCacheLoader instance;
    public class ResponseObserver<T> implements d_2<T> {
        public Call call;
        public ResponseCallback<T> callback;
        public ResponseObserver(Call call, ResponseCallback<T> callback) {
            this.call = call;
            this.callback = callback;
        }
        @Override
        public void a(c<T> emitter) throws Exception {
            try {
                RealCall realCall = (RealCall) call;
                Response networkResponse = realCall.b();
                b.a_2<T> createEmitter = (b.a_2<T>) emitter;
                if (!createEmitter.d()) {
                    if(networkResponse.g()) {
                        // The whole body is read into a String and passed on with an unchecked
                        // cast to T.
                        String bodyString = networkResponse.body.string();
                        Objects.requireNonNull(callback);
                        createEmitter.c((T) bodyString);
                    } else {
                        Throwable exception = new Throwable("response is unsuccessful");
                        // When i returns false, the error goes to MediaHelper.onError instead.
                        if (!createEmitter.i(exception)) {
                            MediaHelper.onError(exception);
                        }
                    }
                }
            } catch (Throwable e) {
                // Any throwable from the call or the body read is routed the same way as an
                // unsuccessful response.
                b.a_2<T> createEmitter = (b.a_2<T>) emitter;
                if((!createEmitter.d() && !createEmitter.i(e)))
                    MediaHelper.onError(e);
            } finally {
                // In finally, so completion is signalled even after an error.
                emitter.onComplete();
            }
        }
    }
}
