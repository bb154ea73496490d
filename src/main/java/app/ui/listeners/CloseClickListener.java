/*
 * Click handler that closes the video screen: a tap on the bound view finishes the
 * CoolMusicYTActivity passed in at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

/** 关闭视频 */
public final class CloseClickListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public CloseClickListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
