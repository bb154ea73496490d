/*
 * Pairs a Future with a recorded error: getValue and getError read the future and store any
 * InterruptedException or ExecutionException, and isSuccess is true only when no error is stored
 * and get returns.
 */
package app.http.result;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class Response<T> implements Result<T> {

    public Future<T> future;
    public Throwable error;

    public Response(Future<T> future, Throwable error) {
        this.future = future;
        this.error = error;
    }

    public static <T> Response<T> wrap(Future<T> future) {
        return new Response<>(future, null);
    }

    /**
     * Returns null both on failure and when the future is null, as when built with only an error;
     * getError tells these apart from a null result.
     */
    public T getValue() {
        if (future != null) {
            try {
                return future.get();
            } catch (InterruptedException | ExecutionException e) {
                error = e;
            }
        }
        return null;
    }

    public Throwable getError() {
        if (future != null) {
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                error = e;
                return e;
            }
        }
        return error;
    }

    /**
     * A stored error gives false before the future is touched; a CancellationException also gives
     * false but is not stored.
     */
    public boolean isSuccess() {
        if (error != null) {
            return false;
        }
        try {
            future.get();
            return true;
        } catch (CancellationException ignore) {
        } catch (Exception e) {
            error = e;
        }

        return false;
    }
}
