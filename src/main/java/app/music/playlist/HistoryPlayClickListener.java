package app.music.playlist;

import android.content.Context;
import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;

import app.player.MusicUtils;

public class HistoryPlayClickListener implements View.OnClickListener {
    public final HistorySongsFragment owner;
    public final SongInfo song;

    public HistoryPlayClickListener(HistorySongsFragment owner, SongInfo song) {
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        String tag = HistorySongsFragment.TAG;
        Context context = MyApp.appContext;
        MusicUtils.showDefaultSongMenu(owner.c_3, v, song);
    }
}
