// Stand-in for the EasyFloat library (com.lzf.easyfloat): FloatingView, the frame that holds a float's layout. It can
// be dragged, moves to the nearer side when the config says RESULT_SIDE, and closes with dismiss(). It works both
// inside an activity and as a window of its own (an app float).
package com.lzf.easyfloat.widget.activityfloat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.enums.SidePattern;

public class FloatingView extends FrameLayout {

    private final int touchSlop;
    private FloatConfig config;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    /** The third argument is the Kotlin default-argument mask of the library's constructor; it is not a style. */
    public FloatingView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Takes the config and inflates its layout into this frame. */
    public void setFloatConfig(FloatConfig floatConfig) {
        config = floatConfig;
        View view = LayoutInflater.from(getContext()).inflate(config.getLayoutId(), this, true);
        if (config.getInvokeView() != null) {
            config.getInvokeView().invoke(view);
        }
    }

    /** Closes the float and tells its callbacks. */
    public void dismiss() {
        if (getLayoutParams() instanceof WindowManager.LayoutParams) {
            windowManager().removeView(this);
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (config != null && config.getCallbacks() != null) {
            config.getCallbacks().dismiss();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /**
     * Drags are not kept inside the parent or screen, and the config's drag switch is not read;
     * the library clamps the float to its bounds and can lock dragging.
     */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(left() + (int) (event.getRawX() - lastX), top() + (int) (event.getRawY() - lastY));
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && config != null && config.getSidePattern() == SidePattern.RESULT_SIDE) {
                    moveToSide();
                }
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
            default:
                break;
        }
        return dragging;
    }

    /**
     * Only the horizontal snap of RESULT_SIDE is done; the library's other side patterns also snap
     * to the top, bottom or nearest edge.
     */
    private void moveToSide() {
        int containerWidth = getLayoutParams() instanceof WindowManager.LayoutParams
                ? getResources().getDisplayMetrics().widthPixels : ((View) getParent()).getWidth();
        int from = left();
        int to = from + getWidth() / 2 < containerWidth / 2 ? 0 : containerWidth - getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), top());
            }
        });
        animator.start();
    }

    private int left() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).x : (int) getX();
    }

    private int top() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).y : (int) getY();
    }

    private void moveTo(int x, int y) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            ((WindowManager.LayoutParams) params).x = x;
            ((WindowManager.LayoutParams) params).y = y;
            windowManager().updateViewLayout(this, params);
        } else {
            setX(x);
            setY(y);
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
