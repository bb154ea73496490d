// Stand-in for DKVideoPlayer's controller module (com.dueeeke.videocontroller): CompleteView, shown when the video has
// played to its end, with a replay button.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends FrameLayout implements IControlComponent {

    private BaseVideoController controller;

    public CompleteView(Context context) {
        super(context);
        setBackgroundColor(Views.SHADE);
        int size = Views.dp(context, 56);
        ImageView replay = Views.button(context, android.R.drawable.ic_menu_rotate);
        addView(replay, new LayoutParams(size, size, Gravity.CENTER));
        replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.getMediaPlayer().replay();
            }
        });
        setVisibility(GONE);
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
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
