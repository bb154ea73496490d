// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer): BaseVideoController, the layer over a VideoView that holds
// the control components, feeds them the play state and progress, and seeks on a horizontal swipe.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseVideoController extends FrameLayout {

    /** A full swipe across the view moves this far, ms. */
    private static final int SWIPE_SPAN = 120000;

    protected VideoView mediaPlayer;
    private final List<IControlComponent> components = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private boolean canChangePosition = true;
    private boolean sliding;
    private float downX;
    private float downY;
    private int slideStart;
    private int slidePosition;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            int duration = (int) mediaPlayer.getDuration();
            int position = (int) mediaPlayer.getCurrentPosition();
            for (IControlComponent component : components) {
                component.setProgress(duration, position);
            }
            handler.postDelayed(this, 500L);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMediaPlayer(VideoView videoView) {
        mediaPlayer = videoView;
    }

    public VideoView getMediaPlayer() {
        return mediaPlayer;
    }

    public void addControlComponent(IControlComponent... added) {
        for (IControlComponent component : added) {
            components.add(component);
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            component.attach(this);
            if (mediaPlayer != null) {
                component.onPlayStateChanged(mediaPlayer.getCurrentPlayState());
            }
        }
    }

    /** Whether a horizontal swipe seeks. */
    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            startProgress();
        } else {
            stopProgress();
        }
    }

    public void startProgress() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            handler.post(progress);
        }
    }

    public void stopProgress() {
        handler.removeCallbacks(progress);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgress();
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

    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                int duration = mediaPlayer != null ? (int) mediaPlayer.getDuration() : 0;
                if (!sliding && canChangePosition && duration > 0 && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    sliding = true;
                    slideStart = (int) mediaPlayer.getCurrentPosition();
                    stopProgress();
                    for (IControlComponent component : components) {
                        if (component instanceof IGestureComponent) {
                            ((IGestureComponent) component).onStartSlide();
                        }
                    }
                }
                if (sliding) {
                    slidePosition = Math.max(0, Math.min(duration, slideStart + (int) (dx / getWidth() * SWIPE_SPAN)));
                    for (IControlComponent component : components) {
                        if (component instanceof IGestureComponent) {
                            ((IGestureComponent) component).onPositionChange(slidePosition, duration);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    mediaPlayer.seekTo(slidePosition);
                    for (IControlComponent component : components) {
                        if (component instanceof IGestureComponent) {
                            ((IGestureComponent) component).onStopSlide();
                        }
                    }
                    startProgress();
                }
                break;
            default:
                break;
        }
        return sliding;
    }

    /** Formats ms as m:ss or h:mm:ss. */
    public static String stringForTime(int millis) {
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
