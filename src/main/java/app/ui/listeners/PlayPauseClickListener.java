/*
 * Shared click handler that toggles StarrySky playback: a playing track is paused, and in any
 * other state restoreMusic is called to resume.
 */
package app.ui.listeners;

import android.view.View;

import com.lzx.starrysky.StarrySky;

/** 播放/暂停 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public static final PlayPauseClickListener instance = new PlayPauseClickListener();

    @Override
    public final void onClick(View view) {
        if (StarrySky.with().isPlaying()) {
            StarrySky.with().pauseMusic();
        } else {
            StarrySky.with().restoreMusic();
        }
    }
}
