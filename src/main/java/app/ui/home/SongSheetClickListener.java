package app.ui.home;

import android.os.Bundle;
import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.MainActivity;

import app.model.FolderInfo;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ExtraTransaction;

public class SongSheetClickListener implements View.OnClickListener {
    public final f.n0.a.a.a_2 adapter;
    public final FolderInfo folder;

    public SongSheetClickListener(f.n0.a.a.a_2 adapter, FolderInfo folder) {
        this.folder = folder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        List<SongInfo> songs = folder.songs;
        String name = folder.file.getName();
        Bundle b = new Bundle();
        b.putString("name", name);
        b.putParcelableArrayList("songlist", (ArrayList) songs);
        PlaylistDetailFragment fragment = new PlaylistDetailFragment();
        fragment.setArguments(b);
        ExtraTransaction.ExtraTransactionImpl routeManager = (ExtraTransaction.ExtraTransactionImpl) ((MainActivity) this.adapter.d).getSupportDelegate().extraTransaction();
        routeManager.start(fragment, 0);
    }
}
