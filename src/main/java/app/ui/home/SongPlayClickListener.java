/*
 * Row click handler that starts playback of the whole adapter list, beginning at the tapped song.
 */
package app.ui.home;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

import java.util.List;

public class SongPlayClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final PlaylistDetailFragment.SongAdapter adapter;

    @Override
    public void onClick(View v) {
        List<SongInfo> songs = adapter.mDatas;
        // The start index is found in mDatas at click time through SongInfo.equals, so with a
        // duplicated entry playback begins at its first occurrence; for the third song in the list
        // the index is 2.
        StarrySky.with().playMusic(songs, songs.indexOf(song));

    }
    public SongPlayClickListener(PlaylistDetailFragment.SongAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }
}
