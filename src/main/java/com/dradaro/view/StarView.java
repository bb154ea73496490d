/*
 * Each star's place and brightness are computed from the uptime clock at draw time. The animator's
 * value is never read; its listener only forces a redraw each frame. When the animator stops, the
 * stars stop being redrawn, and after a restart they jump to where the clock now puts them.
 */
package com.dradaro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// A field of twinkling stars drifting slowly upwards. Stars are added in batches; they move while the animator runs.
public class StarView extends View {

    public ValueAnimator animator;

    /**
     * Each entry holds five floats: x and y as fractions 0..1 of the view size, radius 0.8 to 2.5
     * dp, upward speed 0.02 to 0.07 heights per second, and twinkle phase 0 to 6.28 radians.
     */
    private final List<float[]> stars = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startStars() {
        // The animator is created once and reused. Start is skipped while it is running, so
        // repeated calls add no second listener.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    /** Adds count stars at random places: x and y as parts of the size, radius in dp, speed, twinkle phase. */
    public void addStars(int count) {
        for (int i = 0; i < count; i++) {
            stars.add(new float[]{random.nextFloat(), random.nextFloat(), 0.8f + random.nextFloat() * 1.7f,
                    0.02f + random.nextFloat() * 0.05f, random.nextFloat() * 6.28f});
        }
        invalidate();
    }

    public int getStarNums() {
        return stars.size();
    }

    public void stopStars() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopStars();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float seconds = SystemClock.uptimeMillis() / 1000f;
        float density = getResources().getDisplayMetrics().density;
        for (float[] star : stars) {
            float y = star[1] - seconds * star[3];
            // This wraps y into [0, 1). With y 0.3, speed 0.05 and 10 s, y becomes -0.2 and its
            // floor is -1, so the star is drawn at 0.8 of the height and re-enters from the
            // bottom.
            y -= (float) Math.floor(y);
            // Alpha swings between about 25 and 255. The twinkle rate is 60 times the speed in
            // radians per second, so faster stars also twinkle faster.
            paint.setAlpha((int) (255 * (0.55f + 0.45f * Math.sin(seconds * 3f * star[3] * 20f + star[4]))));
            canvas.drawCircle(star[0] * getWidth(), y * getHeight(), star[2] * density, paint);
        }
    }
}
