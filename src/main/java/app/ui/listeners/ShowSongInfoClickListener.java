/*
 * Holds the adapter and the row's LiteSong and, on click, asks the adapter's activity to show that
 * song's details through showSongInfo.
 */
package app.ui.listeners;

import android.view.View;

import app.model.LiteSong;
import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity.SongListAdapter;

/**
 * 歌曲点击展示详情监听器
 */
public final class ShowSongInfoClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final LiteSong item;

    public ShowSongInfoClickListener(SongListAdapter adapter, LiteSong item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.showSongInfo(item);
    }
}
