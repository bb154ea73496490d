/*
 * Refreshes the drive-mode screen's seek bar and its elapsed and total time labels from
 * StarrySky's current position and duration.
 */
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
        long currentPos = StarrySky.with().getPlayingPosition();
        long totalDur = StarrySky.with().getDuration();

        // Both longs are cast to int; the max is set before the progress so the new progress is
        // clamped against the updated range.
        activity.seekBar.setMax((int) totalDur);
        activity.seekBar.setProgress((int) currentPos);
        activity.elapsedText.setText(MusicUtils.formatDuration(currentPos));
        activity.durationText.setText(MusicUtils.formatDuration(totalDur));
    }
}
