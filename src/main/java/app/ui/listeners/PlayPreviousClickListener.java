/*
 * Forwards a click to the video activity's playPrevious, holding only the activity given at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

public final class PlayPreviousClickListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public PlayPreviousClickListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.playPrevious();
    }
}
