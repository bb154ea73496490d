package app.ui.home;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MainActivity;

import app.model.SongQueue;
import app.player.PlaylistMenuListener;

import java.util.List;

public class MoreMenuClickListener implements View.OnClickListener {
    public final SongListFragment2.FolderAdapter holder;
    public final SongQueue data;

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) holder.d;
        List<SongInfo> songs = data.songs;
        e.b.f.z popupMenu = new e.b.f.z(activity, v);
        popupMenu.a().inflate(R.menu.k, popupMenu.b);
        popupMenu.e = new PlaylistMenuListener(songs);
        popupMenu.b();
    }

    public MoreMenuClickListener(SongListFragment2.FolderAdapter holder, SongQueue data) {
        this.holder = holder;
        this.data = data;
    }
}
