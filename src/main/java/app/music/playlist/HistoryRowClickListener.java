package app.music.playlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;

public class HistoryRowClickListener implements View.OnClickListener {
    public final HistorySongsFragment owner;
    public final SongInfo song;

    public HistoryRowClickListener(HistorySongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        final PlayerControl queue = StarrySky.with();
        queue.playMusic(owner.songs, owner.songs.indexOf(song));
    }
}
