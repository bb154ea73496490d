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
        MusicPlayPauseView view = playPauseView;

        view.animatedAngle = (Float) animator.getAnimatedValue();
        if (view.animatedAngle >= 90.0f) {
            view.rotateAngle += 1.0f;
            if (view.rotateAngle >= 360.0f) {
                view.rotateAngle = 0.0f;
            }
        }
        view.invalidate();
    }
}
