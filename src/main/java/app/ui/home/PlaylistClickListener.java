package app.ui.home;

import android.os.Bundle;
import android.view.View;

import app.data.Channel;
import app.data.PlaybackFlags;

public class PlaylistClickListener implements View.OnClickListener {
    public final Channel item;
    public final SongListFragment.ItemAdapter adapter;

    @Override
    public void onClick(View v) {
        if (!PlaybackFlags.getInstance().isBusy()) {
            return;
        }
        l.c.a.h_2 fragment = adapter.fragment;
        l.c.a.a_2 fragmentManager = fragment.c_3.F().p();
        SongListFragment3 nextFragment = new SongListFragment3();
        Bundle args = new Bundle();
        args.putString("url", item.tag);
        args.putString("name", item.url);
        nextFragment.setArguments(args);
        ((l.c.a.a_2.a_3) fragmentManager).a(nextFragment, 0);
    }

    public PlaylistClickListener(SongListFragment.ItemAdapter itemAdapter, Channel channel) {
        this.adapter = itemAdapter;
        this.item = channel;
    }
}
