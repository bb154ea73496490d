/*
 * Holds the system WindowManager for one FloatingPlayer and does all adding, moving and removing
 * of its bubble and trash windows. Each view gets overlay layout params once in prepare. Positions
 * are then read and written through those params, and reach the screen only while the view is
 * attached. StateAnimator grows the bubble in on show and shrinks it out on removal, reporting the
 * new state to the player when the animation ends.
 */
package floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Places the floating player's windows (bubble and trash) over other apps and animates them.
 */
public class FloatingWindowManager {

    /** The state a shown player opens in. */
    public final FloatingPlayer.FloatingPlayerState startState = FloatingPlayer.FloatingPlayerState.COLLAPSED;
    public final StateAnimator animator = new StateAnimator();

    private final FloatingPlayer player;
    private final WindowManager system;

    FloatingWindowManager(FloatingPlayer player, WindowManager system) {
        this.player = player;
        this.system = system;
    }

    void prepare(View view) {
        // Uses the overlay window type from API 26 on and the phone type below it. The window is
        // not focusable, so key input stays with the app underneath, and has no layout limits, so
        // it may be placed partly off screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the screen's top left corner, matching
        // moveTo.
        params.gravity = Gravity.TOP | Gravity.START;
        view.setLayoutParams(params);
    }

    void move(View view, int x, int y) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        params.x = x;
        params.y = y;
        // A detached view keeps the new x and y in its params, and show uses them when it adds the
        // window.
        if (view.isAttachedToWindow()) {
            system.updateViewLayout(view, params);
        }
    }

    int x(View view) {
        return ((WindowManager.LayoutParams) view.getLayoutParams()).x;
    }

    int y(View view) {
        return ((WindowManager.LayoutParams) view.getLayoutParams()).y;
    }

    void show(View view) {
        // Views already added are skipped, so calling show twice adds no second window.
        if (!view.isAttachedToWindow()) {
            system.addView(view, view.getLayoutParams());
        }
    }

    void removeAll() {
        for (View view : new View[]{player.bubbleView, player.trashView}) {
            if (view.isAttachedToWindow()) {
                system.removeViewImmediate(view);
            }
        }
    }

    /** Slides the trash between its hidden and shown places. */
    void slideTrash(boolean shown) {
        final View trash = player.trashView;
        final int fromX = x(trash);
        final int fromY = y(trash);
        final int toX = shown ? player.trashShownPoint.x : player.trashHiddenPoint.x;
        final int toY = shown ? player.trashShownPoint.y : player.trashHiddenPoint.y;
        // Interpolates from wherever the trash is now. Going from (100, 2000) to (100, 1700), f =
        // 0.5 moves it to (100, 1850); the int casts drop fractions.
        ValueAnimator slide = ValueAnimator.ofFloat(0f, 1f).setDuration(200L);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                move(trash, (int) (fromX + (toX - fromX) * f), (int) (fromY + (toY - fromY) * f));
            }
        });
        slide.start();
    }

    /** Brings the player into a state: shown (collapsed or expanded) grows the bubble in, removed shrinks it away. */
    public class StateAnimator {

        public void start(final FloatingPlayer.FloatingPlayerState state, final Runnable endAction) {
            final View bubble = player.bubbleView;
            if (state == FloatingPlayer.FloatingPlayerState.REMOVED) {
                bubble.animate().scaleX(0f).scaleY(0f).setDuration(200L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared because a ViewPropertyAnimator keeps it for
                        // later animate() calls on the same view.
                        bubble.animate().setListener(null);
                        removeAll();
                        player.changeState(state);
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                });
                return;
            }
            show(player.trashView);
            show(bubble);
            // The bubble starts from zero scale, whatever its current scale is.
            bubble.setScaleX(0f);
            bubble.setScaleY(0f);
            bubble.animate().scaleX(1f).scaleY(1f).setDuration(200L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bubble.animate().setListener(null);
                    if (state == FloatingPlayer.FloatingPlayerState.EXPANDED) {
                        // expand acts only when player.showing is true and the player is not yet
                        // expanded, and it then reports EXPANDED itself.
                        player.expand();
                    } else {
                        player.changeState(state);
                    }
                    if (endAction != null) {
                        endAction.run();
                    }
                }
            });
        }
    }
}
