package app.ui.listeners;

import android.view.View;

import app.model.LiteSong;
import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;
import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity.SongListAdapter;

/**
 * 歌曲点击展示详情监听器
 */
public final class RemoveSongClickListener implements View.OnClickListener {
    public final SongListAdapter holder;
    public final LiteSong item;

    public RemoveSongClickListener(SongListAdapter holder, LiteSong item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        SongListAdapter adapter = holder;
        CoolMainMusicActivity activity = adapter.activity;
        LiteSong model = item;
        activity.showSongInfo(model);
    }
}
