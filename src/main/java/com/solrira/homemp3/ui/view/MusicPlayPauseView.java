/*
 * Draws a faint full ring, a coloured arc on it, and a white icon made of two four-cornered shapes
 * whose corners morphProgress blends between triangle and bars. showPlaying and showPaused each
 * start a 300 ms morph toward 1 or 0. showPlaying also starts one looping animator whose updates
 * go to PlayPauseRotationListener; showPaused cancels it and clears the arc.
 */
package com.solrira.homemp3.ui.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.downloademp4.run.musicmp3.music.R;

import app.ui.widget.PlayPauseRotationListener;
import app.ui.widget.PlayPauseValueListener;

// A round play/pause button. The icon morphs from the play triangle (morphProgress 0) to the pause bars (1); while
// playing, an arc grows to a quarter of the ring (animatedAngle up to 90) and then turns round it (rotateAngle).
public class MusicPlayPauseView extends View {

    private static final long GROW_MS = 300L;
    private static final long TURN_MS = 3600000L;

    public boolean playing;
    public float animatedAngle;
    public float rotateAngle;
    public float morphProgress;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF ring = new RectF();
    private ValueAnimator morphAnimator;
    private ValueAnimator turnAnimator;

    public MusicPlayPauseView(Context context) {
        this(context, null);
    }

    public MusicPlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2.5f * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x40FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.bl));
        iconPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public void showPlaying() {
        playing = true;
        morphTo(1f);
        if (turnAnimator == null) {
            // Created only when none exists, so repeated showPlaying calls keep the running
            // animator instead of restarting it.
            turnAnimator = ValueAnimator.ofFloat(0f, 90f);
            turnAnimator.setDuration(TURN_MS);
            turnAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // The arc grows in the first GROW_MS, then stays a quarter while the updates turn it.
            turnAnimator.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float input) {
                    // Scales the input by 12,000 (3,600,000 / 300) and caps it at 1. At 150 ms the
                    // fraction is 0.5, giving 45 degrees. From 300 ms on it stays 1, so the value
                    // holds at 90 until the hour-long cycle repeats and grows again from 0.
                    return Math.min(1f, input * TURN_MS / GROW_MS);
                }
            });
            turnAnimator.addUpdateListener(new PlayPauseRotationListener(this));
            turnAnimator.start();
        }
    }

    public void showPaused() {
        playing = false;
        morphTo(0f);
        if (turnAnimator != null) {
            turnAnimator.cancel();
            turnAnimator = null;
        }
        // Reset by hand because the cancelled animator no longer updates it; onDraw skips the arc
        // at 0.
        animatedAngle = 0f;
        invalidate();
    }

    private void morphTo(float target) {
        // Only the latest morph runs. The new one starts from the current value, so a reversal at
        // 0.4 animates from 0.4 to 1 over the full 300 ms.
        if (morphAnimator != null) {
            morphAnimator.cancel();
        }
        morphAnimator = ValueAnimator.ofFloat(morphProgress, target);
        morphAnimator.setDuration(GROW_MS);
        morphAnimator.addUpdateListener(new PlayPauseValueListener(this));
        morphAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (morphAnimator != null) {
            morphAnimator.cancel();
        }
        if (turnAnimator != null) {
            turnAnimator.cancel();
            turnAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Keeps the stroke inside the view. A 48 by 48 px view at density 2 has a 5 px stroke and
        // a radius of 24 - 5 = 19 px.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ring, ringPaint);
        if (animatedAngle > 0f) {
            // Canvas angles start at three o'clock, so subtracting 90 starts the arc at twelve
            // o'clock when rotateAngle is 0.
            canvas.drawArc(ring, rotateAngle - 90f, animatedAngle, false, arcPaint);
        }

        // The icon height is 0.8 of the radius, which is 15.2 px in the example above. Each bar is
        // h/3 wide, with an h/3 gap between the bars.
        float h = radius * 0.8f;
        float top = cy - h / 2f;
        float bottom = cy + h / 2f;
        float left = cx - h * 0.4f;
        float right = cx + h * 0.5f;
        float mid = (left + right) / 2f;
        float bar = h / 3f;
        float p = morphProgress;
        // Each half of the triangle becomes one bar.
        drawQuad(canvas, p,
                new float[]{left, top, mid, top + h / 4f, mid, bottom - h / 4f, left, bottom},
                new float[]{cx - h / 2f, top, cx - h / 2f + bar, top, cx - h / 2f + bar, bottom, cx - h / 2f, bottom});
        // The right half is a triangle given as four corners, with its tip repeated at (right,
        // cy), so the tip opens into the right bar's two right-hand corners.
        drawQuad(canvas, p,
                new float[]{mid, top + h / 4f, right, cy, right, cy, mid, bottom - h / 4f},
                new float[]{cx + h / 2f - bar, top, cx + h / 2f, top, cx + h / 2f, bottom, cx + h / 2f - bar, bottom});
    }

    private void drawQuad(Canvas canvas, float p, float[] from, float[] to) {
        path.reset();
        for (int i = 0; i < 8; i += 2) {
            // Each corner is a linear blend: at p = 0.5 the left shape's first corner sits halfway
            // between (left, top) and (cx - h/2, top).
            float x = from[i] + (to[i] - from[i]) * p;
            float y = from[i + 1] + (to[i + 1] - from[i + 1]) * p;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, iconPaint);
    }
}
