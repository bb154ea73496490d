package app.task;

import android.util.Pair;

import com.lzx.starrysky.SongInfo;

import app.mvp.DataPresenter;
import app.player.MusicUtils;
import app.ui.home.SongListView;

import java.util.List;

// Loads the songs of one user playlist (tag = playlist id) for a SongListView; SortedListConsumer sorts and shows them.
public class SongListPresenter extends DataPresenter<SongListView, Pair<Object, List<SongInfo>>> {
    public Object tag;
    public List<SongInfo> items;

    public SongListPresenter(Object tag) {
        this.tag = tag;
    }

    // background thread
    @Override
    public Pair<Object, List<SongInfo>> loadData() {
        items = MusicUtils.getPlaylistSongs((String) tag);
        return new Pair<>(tag, items);
    }
}
