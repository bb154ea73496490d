/*
 * Each click sets the player to setRepeatMode(300, false), the same call PlayerFragment makes for
 * play mode 2, then shows a toast and sets the activity's shuffle icon n5 with normalTint.
 */
package app.ui.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import app.player.MusicUtils;
import com.lzx.starrysky.StarrySky;

/** 播放模式切换 */
public final class ShuffleClickListener implements View.OnClickListener {
    public final MobileDriveModeActivity activity;

    public ShuffleClickListener(MobileDriveModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        executeModeToggle(activity);
    }

    /**
     * Nothing here reads the current mode, so repeated clicks repeat the same setting rather than
     * alternating.
     */
    private void executeModeToggle(MobileDriveModeActivity activity) {
        StarrySky.with().setRepeatMode(300, false);

        MusicUtils.showToastRes(R.string.o2);
        activity.shuffleButton.setImageResource(R.drawable.n5);
        activity.shuffleButton.setColorFilter(activity.normalTint, PorterDuff.Mode.SRC_IN);
    }
}
