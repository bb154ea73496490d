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
    public Runnable d;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (d != null) {
                d.run();
            }
            handler.postDelayed(this, 1000L);
        }
    };

    /** startToUpdateProgress */
    public void e() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /** stopToUpdateProgress */
    public void f() {
        handler.removeCallbacks(tick);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            f();
            source.getLifecycle().removeObserver(this);
        }
    }
}
