// Stand-in for DKVideoPlayer's controller module (com.dueeeke.videocontroller): ErrorView, shown when playback fails,
// with a retry button.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends FrameLayout implements IControlComponent {

    private final ImageView retry;
    private BaseVideoController controller;
    private OnClickListener tryClickListener;

    public ErrorView(Context context) {
        super(context);
        setBackgroundColor(Views.SHADE);
        int size = Views.dp(context, 56);
        retry = Views.button(context, android.R.drawable.ic_menu_rotate);
        addView(retry, new LayoutParams(size, size, Gravity.CENTER));
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tryClickListener != null) {
                    tryClickListener.onClick(v);
                } else {
                    controller.getMediaPlayer().replay();
                }
            }
        });
        setVisibility(GONE);
    }

    /** Replaces the default retry (playing the same URL again). */
    public void setTryClickListener(OnClickListener listener) {
        tryClickListener = listener;
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
