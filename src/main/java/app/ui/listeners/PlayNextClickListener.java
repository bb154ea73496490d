/*
 * Forwards a click to the video activity's playNext, holding only the activity given at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

public final class PlayNextClickListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public PlayNextClickListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.playNext();
    }
}
