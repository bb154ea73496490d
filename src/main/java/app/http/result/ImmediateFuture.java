/*
 * Future that is complete from construction: it never blocks, cannot be cancelled, and both get
 * methods return the stored value, ignoring any timeout.
 */
package app.http.result;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Future} that is already done and holds the given value.
 */
public final class ImmediateFuture<T>
        implements Future<T> {

    public final T value;

    public ImmediateFuture(T value) {
        this.value = value;
    }

    /**
     * Returns false because the work is already complete, so cancellation never takes effect.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public T get(long timeout, TimeUnit unit) {
        return value;
    }
}
