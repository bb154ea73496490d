/*
 * Holds a single-thread scheduled executor and the one pending scan task shared process-wide.
 * CancelTask and cancelScheduled cancel that task with interruption only while running is true,
 * and they always clear the flag afterwards.
 */
package app.player;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class ScanScheduler {

    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    public static ScheduledFuture pendingTask;

    public static volatile boolean running;

    public static class CancelTask implements Runnable {

        public CancelTask(Context context) {}

        @Override
        public void run() {
            try {
                cancelScheduled();
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    public static void cancelScheduled() {
        if (running) {
            pendingTask.cancel(true);
        }
        running = false;
    }
}
