package floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

/**
 * The floating player: a round bubble (the {@link PlayerView}) that floats over other apps, can be dragged, opens
 * into a row of controls when tapped, and is removed by dropping it on the trash that shows while dragging.
 * Positions are window coordinates of the usable screen.
 */
public class FloatingPlayer {

    public enum FloatingPlayerState {
        COLLAPSED,
        EXPANDED,
        REMOVED
    }

    /** Bubble events, given to {@code panel.dragHandler.listener}. Positions are of the bubble's centre. */
    public interface FloatingPlayerListener {
        void onBubbleClick();

        void onPositionChanged(int x, int y);

        void onTrashEnter();

        void onTrashExit();

        void onDragStart();

        void onDragEnd();

        void onStateChanged(FloatingPlayerState newState);
    }

    /** The buttons of the opened bubble, given to {@code panel.controls}. */
    public interface FloatingPlayerControls {
        void onOpenClick();

        boolean onCloseClick();

        boolean onPlayPauseClick();

        void onNextClick();

        void onPreviousClick();
    }

    public static class FloatingPlayerConfig {
        public final Context context;
        public final float bubbleRadius;
        public final float trashRadius;

        public FloatingPlayerConfig(Context context) {
            this.context = context;
            float density = context.getResources().getDisplayMetrics().density;
            bubbleRadius = 30 * density;
            trashRadius = 22 * density;
        }
    }

    public final Context context;
    public final PlayerView content;
    public boolean showing;
    public boolean isExpanded;
    /** Size of the usable screen (without the navigation bar). */
    public final Point screenSize = new Point();
    public final float bubbleRadius;
    public final float trashRadius;
    public final Point trashHiddenPoint = new Point();
    public final Point trashShownPoint = new Point();
    /** The bubble's window: the player view itself. */
    public final View bubbleView;
    public final View trashView;
    public final FloatingWindowManager windowManager;
    private final Point realSize = new Point();

    /** The second argument is the marker of the library's hidden constructor and is not used. */
    public FloatingPlayer(FloatingPlayerConfig config, Object unused) {
        context = config.context;
        bubbleRadius = config.bubbleRadius;
        trashRadius = config.trashRadius;
        WindowManager system = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        system.getDefaultDisplay().getSize(screenSize);
        system.getDefaultDisplay().getRealSize(realSize);
        windowManager = new FloatingWindowManager(this, system);
        PlayerView playerView = new PlayerView(context, this);
        content = playerView;
        bubbleView = playerView;
        trashView = PlayerView.trash(context, trashRadius);
        windowManager.prepare(bubbleView);
        windowManager.prepare(trashView);
    }

    public int getNavigationBarHeight() {
        return Math.max(0, realSize.y - screenSize.y);
    }

    /** No part of the screen is kept for a navigation bar. */
    public boolean isFullScreen() {
        return getNavigationBarHeight() == 0;
    }

    /** Puts the view's top left corner at x, y. */
    public void moveTo(View view, int x, int y) {
        windowManager.move(view, x, y);
    }

    public void expand() {
        if (showing && !isExpanded) {
            isExpanded = true;
            content.setExpanded(true);
            changeState(FloatingPlayerState.EXPANDED);
        }
    }

    public void collapse() {
        if (isExpanded) {
            isExpanded = false;
            content.setExpanded(false);
            changeState(FloatingPlayerState.COLLAPSED);
        }
    }

    /** Takes the bubble off the screen, shrinking it first when animate is set. */
    public void dismiss(boolean animate) {
        if (!showing) {
            return;
        }
        showing = false;
        isExpanded = false;
        content.setExpanded(false);
        if (animate) {
            windowManager.animator.start(FloatingPlayerState.REMOVED, null);
        } else {
            windowManager.removeAll();
            changeState(FloatingPlayerState.REMOVED);
        }
    }

    void changeState(FloatingPlayerState state) {
        FloatingPlayerListener listener = content.panel.dragHandler.listener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
