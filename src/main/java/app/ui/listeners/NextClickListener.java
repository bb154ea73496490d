/*
 * Shared click handler that skips to the next track in StarrySky, but only when the player reports
 * that skipping forward is enabled.
 */
package app.ui.listeners;

import android.view.View;

import com.lzx.starrysky.StarrySky;

/** 下一首 */
public final class NextClickListener implements View.OnClickListener {
    public static final NextClickListener instance = new NextClickListener();

    @Override
    public final void onClick(View view) {
        if (StarrySky.with().isSkipToNextEnabled()) {
            StarrySky.with().skipToNext();
        }
    }
}
