/*
 * Per-row click handler for LocalSongsFragment.SongAdapter: on click it casts the host activity of
 * the adapter's fragment to CoolMainMusicActivity and asks it to show details for the bound
 * LiteSong.
 */
package app.ui.home;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;

import app.model.LiteSong;

public final class CoolMainItemClickListener implements View.OnClickListener {
    public final LocalSongsFragment.SongAdapter owner;
    public final LiteSong item;

    @Override
    public final void onClick(View view) {
        // Any failure, such as a ClassCastException from a different host or a
        // NullPointerException when getActivity() returns null after detaching, is printed and
        // swallowed, so the click then does nothing.
        try {
            ((CoolMainMusicActivity) owner.fragment.getActivity()).showSongInfo(item);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public CoolMainItemClickListener(LocalSongsFragment.SongAdapter songAdapter, LiteSong liteSong) {
        this.owner = songAdapter;
        this.item = liteSong;
    }
}
