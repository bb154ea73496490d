/*
 * Takes a list of songs and, while the presenter still has its FolderPickerFragment, replaces the
 * fragment's songs and refreshes the adapter. The empty view shows only for an empty list.
 */
package app.task;

import android.view.View;

import com.lzx.starrysky.SongInfo;

import app.ui.home.FolderPickerFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

// Shows the songs of the chosen folder in FolderPickerFragment's list
public final class FolderSongsConsumer implements Consumer {
    public final FolderPickerPresenter presenter;

    public FolderSongsConsumer(FolderPickerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        FolderPickerFragment fragment = presenter.getView();
        // With no fragment from the presenter, the songs are dropped.
        if (fragment == null) {
            return;
        }
        fragment.songs.clear();
        fragment.songs.addAll((List<SongInfo>) obj);
        fragment.songAdapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(fragment.songs.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
