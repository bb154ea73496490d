package app.ui.home;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;

import app.model.LiteSong;

import java.util.Objects;

public final class CoolMainItemClickListener implements View.OnClickListener {
    public final LocalSongsFragment.SongAdapter owner;
    public final LiteSong item;

    @Override
    public final void onClick(View view) {
        LocalSongsFragment.SongAdapter owner = this.owner;
        LiteSong item = this.item;
        Objects.requireNonNull(owner);
        try {
            ((CoolMainMusicActivity) owner.fragment.getActivity()).showSongInfo(item);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    public CoolMainItemClickListener(LocalSongsFragment.SongAdapter songAdapter, LiteSong liteSong) {
        this.owner = songAdapter;
        this.item = liteSong;
    }
}
