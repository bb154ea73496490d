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
        HomwMusicMiniView view = miniView;

        long position = e_2.d().z();
        long duration = e_2.d().getDuration();
        if (view.progressBar.getMax() != duration) {
            view.progressBar.setMax((int) duration);
        }
        view.progressBar.setProgress((int) position);
    }
}
