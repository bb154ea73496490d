package app.music.playlist;

import android.view.View;

import com.lzx.starrysky.SongInfo;

public class FavoriteSongClickListener implements View.OnClickListener {
    public final FavoriteSongsFragment owner;
    public final SongInfo song;

    public FavoriteSongClickListener(FavoriteSongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        f.y.b.e_2.d().e(owner.songs, owner.songs.indexOf(song));
    }
}
