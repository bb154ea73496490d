/*
 * Frame layout that, on each size change, records its width, height and the larger of the two, and
 * logs them at verbose level.
 */
package com.norsarix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import app.ad.StringCipher;

public class StarPointView extends FrameLayout {

    public int width, height;

    public int maxSize;

    protected StarPointView() {
        super(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A transparent fill under the default blend mode leaves the canvas unchanged.
        canvas.drawColor(Color.TRANSPARENT);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        maxSize = Math.max(width, height);

        Log.v(StringCipher.decrypt(""),
                StringCipher.decrypt("") + width + StringCipher.decrypt("") + height);

    }
}
