package app.task;

import me.wcy.lrcview.LrcView;

// Shows lyrics found in the saved lyric files (LocalFileScanner.scanLyricFiles) in a lyric view.
public class LyricDisplay {
    public final LrcView lrcView;
    // the lyric found is the one already shown
    public boolean sameLyric;

    public LyricDisplay(LrcView lrcView) {
        this.lrcView = lrcView;
    }

    public void showLyric(String lyric) {
        lrcView.loadLrc(lyric);
    }
}
