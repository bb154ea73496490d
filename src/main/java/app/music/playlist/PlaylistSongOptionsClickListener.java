/*
 * Opens the song options dialog for one row of a playlist fragment. It passes the song, the
 * fragment's whole song list and 0, and shows the dialog through the host activity's fragment
 * manager under the tag "song_options".
 */
package app.music.playlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.music.dialog.SongOptionsDialog;

public class PlaylistSongOptionsClickListener implements View.OnClickListener {
    public final PlaylistSongsFragment owner;
    public final SongInfo song;

    public PlaylistSongOptionsClickListener(PlaylistSongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        SongOptionsDialog.newInstance(song, owner.songs, 0).show(owner._mActivity.getSupportFragmentManager(), "song_options");
    }
}
