/*
 * Click handler for a folder row's more button: it builds a PopupMenu anchored on the tapped view,
 * inflates menu resource R.menu.k into it, and routes item selections to a PlaylistMenuListener
 * built over the songs of the bound FolderInfo.
 */
package app.ui.home;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;

import app.model.FolderInfo;
import app.player.PlaylistMenuListener;

import androidx.appcompat.widget.PopupMenu;

public class MoreMenuClickListener implements View.OnClickListener {
    public final FolderListFragment.FolderAdapter adapter;
    public final FolderInfo folder;

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.mContext, v);
        popupMenu.getMenuInflater().inflate(R.menu.k, popupMenu.getMenu());
        // A new PlaylistMenuListener is made on every click, so it sees folder.songs as they are
        // at that moment.
        popupMenu.setOnMenuItemClickListener(new PlaylistMenuListener(folder.songs));
        popupMenu.show();
    }

    public MoreMenuClickListener(FolderListFragment.FolderAdapter adapter, FolderInfo folder) {
        this.adapter = adapter;
        this.folder = folder;
    }
}
