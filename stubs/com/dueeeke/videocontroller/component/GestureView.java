// Stand-in for DKVideoPlayer's controller module (com.dueeeke.videocontroller): GestureView, which shows the target
// time while a horizontal swipe over the video seeks.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.controller.IGestureComponent;

/**
 * Only the seek time is shown here; the library's GestureView also shows brightness and volume
 * while those are swiped.
 */
public class GestureView extends FrameLayout implements IControlComponent, IGestureComponent {

    private final TextView label;

    public GestureView(Context context) {
        super(context);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Views.SHADE);
        int pad = Views.dp(context, 10);
        label.setPadding(pad, pad, pad, pad);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    @Override
    public void onStartSlide() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onPositionChange(int slidePosition, int duration) {
        label.setText(BaseVideoController.stringForTime(slidePosition) + " / " + BaseVideoController.stringForTime(duration));
    }

    @Override
    public void onStopSlide() {
        setVisibility(GONE);
    }

    @Override
    public void attach(BaseVideoController controller) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
