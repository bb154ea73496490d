/*
 * Click handler that finishes the MusicDetailActivity given to its constructor, so any view it is
 * set on acts as a close button.
 */
package app.ui.listeners;

import android.view.View;

import com.solrira.homemp3.ui.activitys.MusicDetailActivity;

/** 关闭页面按钮 */
public final class CloseDetailClickListener implements View.OnClickListener {
    public final MusicDetailActivity activity;

    public CloseDetailClickListener(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
