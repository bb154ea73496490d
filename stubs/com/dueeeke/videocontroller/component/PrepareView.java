// Stand-in for DKVideoPlayer's controller module (com.dueeeke.videocontroller): PrepareView, the thumbnail with a
// start button before playback and a spinner while the video loads.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout implements IControlComponent {

    public final ImageView thumb;
    private final ImageView startButton;
    private final ProgressBar loading;
    private BaseVideoController controller;

    public PrepareView(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = Views.dp(context, 56);
        startButton = Views.button(context, android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.getMediaPlayer().start();
            }
        });
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Only the idle and preparing states show this view; the library's PrepareView also has a
     * mobile-network warning, which this stub lacks.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
        startButton.setVisibility(playState == VideoView.STATE_IDLE ? VISIBLE : GONE);
        loading.setVisibility(playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
