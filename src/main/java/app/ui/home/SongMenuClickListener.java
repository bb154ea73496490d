/*
 * Overflow-button handler for a PlaylistDetailFragment row that opens the shared song menu for the
 * bound SongInfo, anchored on the tapped view.
 */
package app.ui.home;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MainActivity;

import app.player.MusicUtils;

public class SongMenuClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final PlaylistDetailFragment.SongAdapter adapter;

    @Override
    public void onClick(View v) {
        // The adapter's context must be a MainActivity, or the cast throws ClassCastException.
        MusicUtils.showDefaultSongMenu((MainActivity) adapter.mContext, v, song);
    }

    public SongMenuClickListener(PlaylistDetailFragment.SongAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }
}
