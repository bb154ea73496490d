package app.music.playlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

public class ChartSongClickListener implements View.OnClickListener {
    public final ChartSongsFragment owner;
    public final SongInfo song;

    public ChartSongClickListener(ChartSongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        f.y.b.e_2.d().e(owner.songs, owner.songs.indexOf(song));
    }
}
