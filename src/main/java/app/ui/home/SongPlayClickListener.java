package app.ui.home;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;

import java.util.List;

public class SongPlayClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final PlaylistDetailFragment.SongAdapter holder;

    @Override
    public void onClick(View v) {
        PlayerControl playlistQueue = StarrySky.with();

        List<SongInfo> songs = holder.b_3;
        playlistQueue.playMusic(songs, songs.indexOf(song));

    }
    public SongPlayClickListener(PlaylistDetailFragment.SongAdapter holder, SongInfo song) {
        this.holder = holder;
        this.song = song;
    }
}
