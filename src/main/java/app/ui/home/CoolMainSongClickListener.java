/*
 * Row click handler for RecentSongsFragment.RecordAdapter that passes its bound LiteSong to
 * showSongInfo on the fragment's host CoolMainMusicActivity.
 */
package app.ui.home;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;

import app.model.LiteSong;

public final class CoolMainSongClickListener implements View.OnClickListener {
    public final RecentSongsFragment.RecordAdapter owner;
    public final LiteSong item;

    /**
     * The cast and call are not wrapped in a try, so a host that is not a CoolMainMusicActivity
     * throws here.
     */
    @Override
    public final void onClick(View view) {
        ((CoolMainMusicActivity) owner.fragment.getActivity()).showSongInfo(item);
    }

    public CoolMainSongClickListener(RecentSongsFragment.RecordAdapter recordAdapter, LiteSong liteSong) {
        this.owner = recordAdapter;
        this.item = liteSong;
    }
}
