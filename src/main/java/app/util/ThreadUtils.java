/*
 * Static helpers for moving work between threads: a cached pool runs one-off background jobs, a
 * main-looper Handler runs immediate or delayed UI work, and one lazily started worker thread runs
 * its posted tasks in the order they arrive. The Activity variants check isFinishing when the task
 * comes up, not when it is posted.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so it sets no fixed
     * cap on concurrent jobs.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Handler backgroundHandler;

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void executeAsync(AsyncLoadTask<?> task) {
        POOL.execute(task);
    }

    public static void cancel(AsyncLoadTask<?> task) {
        // This only calls the task's own cancel; nothing is removed from POOL here.
        task.cancel();
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns. From any other
        // thread it is queued behind pending main-thread messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    // Posts to the main thread; skipped if the activity is finishing by then.
    public static void runOnUi(final Activity activity, final Runnable runnable) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    runnable.run();
                }
            }
        });
    }

    public static void runOnUiDelayed(final Activity activity, final Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    runnable.run();
                }
            }
        }, delayMillis);
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    // A Handler on one worker thread, for work that must run in order off the main thread.
    public static synchronized Handler getBackgroundHandler() {
        // The method is synchronized so two first callers cannot start two threads. Nothing in
        // this class quits the HandlerThread once it has started.
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("ThreadUtils-background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
