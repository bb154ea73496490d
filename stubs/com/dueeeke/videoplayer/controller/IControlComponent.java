// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer): IControlComponent, a piece of a controller's UI.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {

    void attach(BaseVideoController controller);

    View getView();

    /** Play states as in VideoView. */
    void onPlayStateChanged(int playState);

    void setProgress(int duration, int position);
}
