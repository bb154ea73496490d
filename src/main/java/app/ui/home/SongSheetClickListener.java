/*
 * Click handler for a folder entry that opens a PlaylistDetailFragment whose arguments hold the
 * folder file's name under "name" and its songs under "songlist". The adapter is kept only for its
 * context, which must be a MainActivity so that activity's delegate can start the fragment.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MainActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;

import app.model.FolderInfo;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ExtraTransaction;

public class SongSheetClickListener implements View.OnClickListener {
    public final CommonAdapter adapter;
    public final FolderInfo folder;

    public SongSheetClickListener(CommonAdapter adapter, FolderInfo folder) {
        this.folder = folder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        List<SongInfo> songs = folder.songs;
        String name = folder.file.getName();
        Bundle b = new Bundle();
        b.putString("name", name);
        // The cast needs folder.songs to be an ArrayList; any other List type throws
        // ClassCastException.
        b.putParcelableArrayList("songlist", (ArrayList) songs);
        PlaylistDetailFragment fragment = new PlaylistDetailFragment();
        fragment.setArguments(b);
        ExtraTransaction.ExtraTransactionImpl transaction = (ExtraTransaction.ExtraTransactionImpl) ((MainActivity) adapter.mContext).getSupportDelegate().extraTransaction();
        transaction.start(fragment, 0);
    }
}
