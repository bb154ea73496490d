package app.ui.listeners;

import android.graphics.PorterDuff;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import app.player.MusicUtils;
import com.lzx.starrysky.StarrySky;

/** 播放模式切换 */
public final class ModeClickListener implements View.OnClickListener {
    public final MobileDriveModeActivity activity;

    public ModeClickListener(MobileDriveModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        executeModeToggle(activity);
    }

    private void executeModeToggle(MobileDriveModeActivity instance) {
        StarrySky.with().setRepeatMode(300, false);

        MusicUtils.showToastRes(R.string.o2);
        instance.shuffleButton.setImageResource(R.drawable.n5);
        instance.shuffleButton.setColorFilter(instance.normalTint, PorterDuff.Mode.SRC_IN);
    }
}
