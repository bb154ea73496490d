package app.ui.home;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;

import app.model.UpdateInfo;

public final class CoolMainSongClickListener implements View.OnClickListener {
    public final RecentSongsFragment.RecordAdapter owner;
    public final UpdateInfo item;

    @Override
    public final void onClick(View view) {
        ((CoolMainMusicActivity) owner.fragment.getActivity()).showSongInfo(item);
    }

    public CoolMainSongClickListener(RecentSongsFragment.RecordAdapter recordAdapter, UpdateInfo updateInfo) {
        this.owner = recordAdapter;
        this.item = updateInfo;
    }
}
