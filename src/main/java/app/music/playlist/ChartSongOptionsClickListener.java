/*
 * Click handler on a chart song row. It opens SongOptionsDialog for the song, passing the
 * fragment's whole list and 0, on the activity's fragment manager under the tag "song_options".
 */
package app.music.playlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.music.dialog.SongOptionsDialog;

public class ChartSongOptionsClickListener implements View.OnClickListener {
    public final ChartSongsFragment owner;
    public final SongInfo song;

    public ChartSongOptionsClickListener(ChartSongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        SongOptionsDialog.newInstance(song, owner.songs, 0).show(owner._mActivity.getSupportFragmentManager(), "song_options");
    }
}
