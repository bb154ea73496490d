package app.music.playlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;

public class SongRowClickListener implements View.OnClickListener {
    public final PlaylistSongsFragment owner;
    public final SongInfo song;

    public SongRowClickListener(PlaylistSongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        final PlayerControl queue = StarrySky.with();
        queue.playMusic(owner.songs, owner.songs.indexOf(song));
    }
}
