package app.ui.home;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MainActivity;

import app.model.FolderInfo;
import app.player.PlaylistMenuListener;

import java.util.List;
import androidx.appcompat.widget.PopupMenu;

public class MoreMenuClickListener implements View.OnClickListener {
    public final FolderListFragment.FolderAdapter adapter;
    public final FolderInfo folder;

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) adapter.mContext;
        List<SongInfo> songs = folder.songs;
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.k, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PlaylistMenuListener(songs));
        popupMenu.show();
    }

    public MoreMenuClickListener(FolderListFragment.FolderAdapter adapter, FolderInfo folder) {
        this.adapter = adapter;
        this.folder = folder;
    }
}
