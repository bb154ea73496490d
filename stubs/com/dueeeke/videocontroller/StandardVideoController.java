// Stand-in for DKVideoPlayer's controller module (com.dueeeke.videocontroller): StandardVideoController, as this
// app's build of it is used: the screen adds the components itself and keeps them in the fields d, e, f and g.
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
    public interface a_2 {
    }

    public PrepareView d;
    public TitleView e;
    public VodControlView f;
    public ErrorView g;
    private a_2 playCallBack;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        if (e != null) {
            e.setTitle(title);
        }
    }

    /** The picture shown before the video starts. */
    public ImageView getImageThumb() {
        return d != null ? d.thumb : null;
    }

    /** What the error view's retry button does. */
    public void setTryClickListener(View.OnClickListener listener) {
        if (g != null) {
            g.setTryClickListener(listener);
        }
    }

    public void setPlayCallBack(a_2 callBack) {
        playCallBack = callBack;
    }
}
