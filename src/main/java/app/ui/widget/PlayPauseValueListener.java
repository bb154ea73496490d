/*
 * Copies each animated Float into the view's morphProgress and invalidates the view, so its next
 * draw uses the new value.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

import com.solrira.homemp3.ui.view.MusicPlayPauseView;

public final class PlayPauseValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final MusicPlayPauseView view;

    public PlayPauseValueListener(MusicPlayPauseView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.morphProgress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
