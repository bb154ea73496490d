package app.ui.listeners;

import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import app.player.MusicUtils;
import com.lzx.starrysky.StarrySky;

public final class ProgressUpdateRunnable implements Runnable {
    public final MobileDriveModeActivity activity;

    public ProgressUpdateRunnable(MobileDriveModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MobileDriveModeActivity instance = activity;
        long currentPos = StarrySky.with().getPlayingPosition();
        long totalDur = StarrySky.with().getDuration();

        instance.seekBar.setMax((int) totalDur);
        instance.seekBar.setProgress((int) currentPos);
        instance.elapsedText.setText(MusicUtils.formatDuration(currentPos));
        instance.durationText.setText(MusicUtils.formatDuration(totalDur));
    }
}
