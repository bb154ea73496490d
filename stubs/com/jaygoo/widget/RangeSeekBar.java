// Stand-in for RangeSeekBar (com.jaygoo.widget.RangeSeekBar), single-thumb mode: a track with one thumb whose
// value runs from the layout's app:rsb_min to app:rsb_max (0 and 100 when the layout gives none).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0;
    private float max = 100;
    private float value;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads rsb_min and rsb_max by attribute name in any namespace; the library's other
        // attributes, such as the mode, colors and steps, are ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("rsb_min".equals(attrs.getAttributeName(i))) {
                min = attrs.getAttributeFloatValue(i, min);
            } else if ("rsb_max".equals(attrs.getAttributeName(i))) {
                max = attrs.getAttributeFloatValue(i, max);
            }
        }
        value = min;
        setMinimumHeight((int) (32 * getResources().getDisplayMetrics().density));
    }

    public void setProgress(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float radius() {
        return getHeight() / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = radius();
        float fraction = (event.getX() - r) / (getWidth() - 2 * r);
        value = min + Math.max(0, Math.min(1, fraction)) * (max - min);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
            // Every touch event reports a change; the library's separate start and stop tracking
            // calls are not made.
            listener.onRangeChanged(this, value, value, true);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cy = getHeight() / 2f;
        float x = r + (value - min) / (max - min) * (getWidth() - 2 * r);
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawLine(r, cy, x, cy, paint);
        canvas.drawCircle(x, cy, r, paint);
    }
}
