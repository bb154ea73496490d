/*
 * Starts playback of the fragment's whole song list as the queue, beginning at the tapped song's
 * position. If the song is no longer in owner.songs, indexOf yields -1.
 */
package app.music.playlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;

public class PlaylistSongClickListener implements View.OnClickListener {
    public final PlaylistSongsFragment owner;
    public final SongInfo song;

    public PlaylistSongClickListener(PlaylistSongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        StarrySky.with().playMusic(owner.songs, owner.songs.indexOf(song));
    }
}
