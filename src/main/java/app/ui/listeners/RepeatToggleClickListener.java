/*
 * Flips the drive-mode activity's loopEnabled flag on each click and sets the player's repeat mode
 * and icon to match. Turning it on calls setRepeatMode(100, true) and shows icon mr; turning it
 * off calls setRepeatMode(200, true) and shows icon mu.
 */
package app.ui.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import com.lzx.starrysky.StarrySky;

/** 重复切换 */
public final class RepeatToggleClickListener implements View.OnClickListener {
    public final MobileDriveModeActivity activity;

    public RepeatToggleClickListener(MobileDriveModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.loopEnabled) {
            activity.loopEnabled = true;
            StarrySky.with().setRepeatMode(100, true);
            activity.repeatButton.setImageResource(R.drawable.mr);
        } else {
            activity.loopEnabled = false;
            StarrySky.with().setRepeatMode(200, true);
            activity.repeatButton.setImageResource(R.drawable.mu);
        }
        // Both states get the same activeTint.
        activity.repeatButton.setColorFilter(activity.activeTint, PorterDuff.Mode.SRC_IN);
    }
}
