/*
 * Click handler on a favorite song row. It shows SongOptionsDialog for that song with the
 * fragment's full list and 0, on the activity's support fragment manager tagged "song_options".
 */
package app.music.playlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.music.dialog.SongOptionsDialog;

public class FavoriteSongOptionsClickListener implements View.OnClickListener {
    public final FavoriteSongsFragment owner;
    public final SongInfo song;

    public FavoriteSongOptionsClickListener(FavoriteSongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        SongOptionsDialog.newInstance(song, owner.songs, 0).show(owner._mActivity.getSupportFragmentManager(), "song_options");
    }
}
