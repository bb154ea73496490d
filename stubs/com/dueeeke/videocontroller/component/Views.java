// Stand-in for DKVideoPlayer's controller module (com.dueeeke.videocontroller): small helpers its components share.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

final class Views {

    static final int SHADE = Color.argb(0x99, 0, 0, 0);

    static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static ImageView button(Context context, int icon) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = dp(context, 8);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
