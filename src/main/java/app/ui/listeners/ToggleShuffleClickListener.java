package app.ui.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import com.lzx.starrysky.StarrySky;

/** 重复切换 */
public final class ToggleShuffleClickListener implements View.OnClickListener {
    public final MobileDriveModeActivity activity;

    public ToggleShuffleClickListener(MobileDriveModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobileDriveModeActivity instance = activity;

        if (!instance.loopEnabled) {
            instance.loopEnabled = true;
            StarrySky.with().setRepeatMode(100, true);
            instance.repeatButton.setImageResource(R.drawable.mr);
        } else {
            instance.loopEnabled = false;
            StarrySky.with().setRepeatMode(200, true);
            instance.repeatButton.setImageResource(R.drawable.mu);
        }
        instance.repeatButton.setColorFilter(instance.activeTint, PorterDuff.Mode.SRC_IN);
    }
}
