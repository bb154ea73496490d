/*
 * Picks the next screen from the shared PlaybackFlags busy state, starts it from the given
 * activity, then finishes that activity.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;
import com.solrira.homemp3.ui.activitys.MainActivity;

import app.data.PlaybackFlags;

public class LaunchMainActivityTask implements Runnable {
    public final Activity activity;
    public LaunchMainActivityTask(SplashPresenter presenter, Activity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        Intent intent;
        // A busy flag opens MainActivity; otherwise CoolMainMusicActivity opens.
        if (PlaybackFlags.getInstance().isBusy()) {
            intent = new Intent(activity, MainActivity.class);
        } else {
            intent = new Intent(activity, CoolMainMusicActivity.class);
        }
        activity.startActivity(intent);
        // An enter animation of 0 means none; the call follows startActivity so it applies to this
        // transition.
        activity.overridePendingTransition(0, R.anim.ad);
        activity.finish();
    }
}
