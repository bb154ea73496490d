/*
 * Syncs the mini view's progress bar with StarrySky. The maximum is set to the duration only when
 * it differs, then progress is set to the playing position.
 */
package app.ui.widget;

import com.solrira.homemp3.ui.view.HomwMusicMiniView;

import com.lzx.starrysky.StarrySky;

public final class ProgressUpdater implements Runnable {
    public final HomwMusicMiniView miniView;

    public ProgressUpdater(HomwMusicMiniView miniView) {
        this.miniView = miniView;
    }

    @Override
    public final void run() {
        long position = StarrySky.with().getPlayingPosition();
        long duration = StarrySky.with().getDuration();
        // Compares getMax as a long with the duration, but both setters cast the long values to
        // int.
        if (miniView.progressBar.getMax() != duration) {
            miniView.progressBar.setMax((int) duration);
        }
        miniView.progressBar.setProgress((int) position);
    }
}
