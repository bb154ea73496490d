package app.ui.widget;

import com.solrira.homemp3.ui.view.HomwMusicMiniView;

import f.y.b.e_2;

public final class ProgressUpdater implements Runnable {
    public final HomwMusicMiniView miniView;

    public ProgressUpdater(HomwMusicMiniView miniView) {
        this.miniView = miniView;
    }

    @Override
    public final void run() {
        long position = e_2.d().z();
        long duration = e_2.d().getDuration();
        if (miniView.progressBar.getMax() != duration) {
            miniView.progressBar.setMax((int) duration);
        }
        miniView.progressBar.setProgress((int) position);
    }
}
