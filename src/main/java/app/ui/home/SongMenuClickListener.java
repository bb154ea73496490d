package app.ui.home;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MainActivity;

import app.player.MusicUtils;

public class SongMenuClickListener implements View.OnClickListener {
    public final SongInfo song;
    public final PlaylistDetailFragment.SongAdapter holder;

    @Override
    public void onClick(View v) {
        MusicUtils.showDefaultSongMenu((MainActivity) holder.mContext, v, song);
    }

    public SongMenuClickListener(PlaylistDetailFragment.SongAdapter holder, SongInfo song) {
        this.holder = holder;
        this.song = song;
    }
}
