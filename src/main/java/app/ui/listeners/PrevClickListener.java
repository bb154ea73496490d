/*
 * Shared click handler that returns to the previous track in StarrySky and does nothing when
 * skipping backward is disabled.
 */
package app.ui.listeners;

import android.view.View;

import com.lzx.starrysky.StarrySky;

/** 上一首 */
public final class PrevClickListener implements View.OnClickListener {
    public static final PrevClickListener instance = new PrevClickListener();

    @Override
    public final void onClick(View view) {
        if (StarrySky.with().isSkipToPreviousEnabled()) {
            StarrySky.with().skipToPrevious();
        }
    }
}
