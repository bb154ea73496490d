package app.ui.home;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;

import app.model.UpdateInfo;

import java.util.Objects;

public final class CoolMainItemClickListener implements View.OnClickListener {
    public final LocalSongsFragment.SongAdapter owner;
    public final UpdateInfo item;

    @Override
    public final void onClick(View view) {
        LocalSongsFragment.SongAdapter owner = this.owner;
        UpdateInfo item = this.item;
        Objects.requireNonNull(owner);
        try {
            ((CoolMainMusicActivity) owner.fragment.getActivity()).showSongInfo(item);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    public CoolMainItemClickListener(LocalSongsFragment.SongAdapter songAdapter, UpdateInfo updateInfo) {
        this.owner = songAdapter;
        this.item = updateInfo;
    }
}
