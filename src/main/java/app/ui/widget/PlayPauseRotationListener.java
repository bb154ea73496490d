/*
 * Stores each animated value as the view's animatedAngle. Once that value reaches 90, rotateAngle
 * advances one degree per update and wraps to 0 at 360, then the view is redrawn. The cover spins
 * only after the first animation passes 90.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

import com.solrira.homemp3.ui.view.MusicPlayPauseView;

public final class PlayPauseRotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MusicPlayPauseView playPauseView;

    public PlayPauseRotationListener(MusicPlayPauseView playPauseView) {
        this.playPauseView = playPauseView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a Float, or the cast throws.
        playPauseView.animatedAngle = (Float) animator.getAnimatedValue();
        if (playPauseView.animatedAngle >= 90.0f) {
            playPauseView.rotateAngle += 1.0f;
            if (playPauseView.rotateAngle >= 360.0f) {
                playPauseView.rotateAngle = 0.0f;
            }
        }
        playPauseView.invalidate();
    }
}
