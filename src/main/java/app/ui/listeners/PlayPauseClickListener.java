package app.ui.listeners;

import android.view.View;

import f.y.b.e_2;

/** 播放/暂停 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public static final PlayPauseClickListener instance = new PlayPauseClickListener();

    @Override
    public final void onClick(View view) {
        if (e_2.d().isPlaying()) {
            e_2.d().r();
        } else {
            e_2.d().m();
        }
    }
}
