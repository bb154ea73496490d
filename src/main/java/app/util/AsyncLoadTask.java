/*
 * run does the work on whatever thread calls it and posts the outcome to the main thread through
 * ThreadUtils.runOnMainThread; cancel flags the task, interrupts the thread running it and posts
 * onCancelled.
 */
package app.util;

/**
 * A task whose work runs on a background thread and whose result is handed to the main thread.
 * Run it with {@link ThreadUtils#execute} / {@link ThreadUtils#executeAsync}; stop it with {@link ThreadUtils#cancel}.
 */
public abstract class AsyncLoadTask<T> implements Runnable {

    /**
     * Volatile because the main-thread callbacks read it without the lock, while cancel writes it
     * under the lock.
     */
    private volatile boolean canceled;
    /**
     * The thread inside doInBackground, or null before and after it; guarded by this, so cancel
     * interrupts only a running task.
     */
    private Thread runner;

    public abstract T doInBackground() throws InterruptedException;

    // main thread
    public void onPostExecute(T result) {
    }

    // main thread
    public void onCancelled() {
    }

    // main thread
    public void onError(Throwable error) {
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public final void run() {
        synchronized (this) {
            // A task cancelled before it starts never calls doInBackground.
            if (canceled) {
                return;
            }
            runner = Thread.currentThread();
        }
        try {
            final T result = doInBackground();
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, because cancel can land after
                    // doInBackground returns but before this runs.
                    if (!canceled) {
                        onPostExecute(result);
                    }
                }
            });
        } catch (InterruptedException e) {
            cancel();
        } catch (final Throwable error) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        onError(error);
                    }
                }
            });
        } finally {
            synchronized (this) {
                runner = null;
                // Clears any interrupt left by cancel, so the thread goes on without a pending
                // interrupt.
                Thread.interrupted();
            }
        }
    }

    void cancel() {
        synchronized (this) {
            // A second cancel does nothing; a first one posts onCancelled even if the task never
            // ran or onPostExecute has already run.
            if (canceled) {
                return;
            }
            canceled = true;
            if (runner != null) {
                runner.interrupt();
            }
        }
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onCancelled();
            }
        });
    }
}
