// Stand-in for DKVideoPlayer's controller module (com.dueeeke.videocontroller): StandardVideoController, as this
// app's build of it is used: the screen adds the components itself and keeps them in its fields.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    /** Callback the screen hands in; the screen's has no methods, so there is nothing to call on it. */
    public interface PlayCallBack {
    }

    public PrepareView prepareView;
    public TitleView titleView;
    public VodControlView vodControlView;
    public ErrorView errorView;
    private PlayCallBack playCallBack;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setTitle(title);
        }
    }

    /** The picture shown before the video starts. */
    public ImageView getImageThumb() {
        return prepareView != null ? prepareView.thumb : null;
    }

    /** What the error view's retry button does. */
    public void setTryClickListener(View.OnClickListener listener) {
        if (errorView != null) {
            errorView.setTryClickListener(listener);
        }
    }

    public void setPlayCallBack(PlayCallBack callBack) {
        playCallBack = callBack;
    }
}
