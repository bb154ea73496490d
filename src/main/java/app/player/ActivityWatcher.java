/*
 * Hides the floating music overlay when an activity of the watched class is created, and shows it
 * again when that activity is destroyed while StarrySky is still playing. The other lifecycle
 * callbacks do nothing. Classes are compared with ==, so subclasses of the watched class do not
 * match.
 */
package app.player;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lzx.starrysky.StarrySky;

import app.ad.StringCipher;

public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Exact runtime class that triggers overlay changes, compared by identity in the created and
     * destroyed callbacks.
     */
    public final Class activityClass;

    public ActivityWatcher(Class activityClass) {
        this.activityClass = activityClass;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass() == activityClass) {
            MusicPlayerManager.getInstance().toggleOverlay(false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass() == activityClass) {
            StringCipher.decrypt("");
            // The overlay is restored only while audio is playing. toggleOverlay also returns
            // early when no song is loaded.
            if (StarrySky.with().isPlaying()) {

                MusicPlayerManager.getInstance().toggleOverlay(true);
            }
        }
    }
}
