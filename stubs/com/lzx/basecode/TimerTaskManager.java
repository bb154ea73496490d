// Stand-in for StarrySky's basecode (com.lzx.basecode): TimerTaskManager, which runs a task every second on the
// main thread (progress updates) and stops with its lifecycle owner.
package com.lzx.basecode;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class TimerTaskManager implements LifecycleEventObserver {

    /** The task run every second while started. */
    public Runnable updateProgressTask;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (updateProgressTask != null) {
                updateProgressTask.run();
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public void startToUpdateProgress() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopToUpdateProgress() {
        handler.removeCallbacks(tick);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopToUpdateProgress();
            source.getLifecycle().removeObserver(this);
        }
    }
}
