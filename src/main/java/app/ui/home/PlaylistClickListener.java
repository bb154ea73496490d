package app.ui.home;

import android.os.Bundle;
import android.view.View;

import app.data.Channel;
import app.data.PlaybackFlags;
import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.SupportFragment;

public class PlaylistClickListener implements View.OnClickListener {
    public final Channel item;
    public final SongListFragment.ItemAdapter adapter;

    @Override
    public void onClick(View v) {
        if (!PlaybackFlags.getInstance().isBusy()) {
            return;
        }
        SupportFragment fragment = adapter.fragment;
        ExtraTransaction fragmentManager = fragment._mActivity.getSupportDelegate().extraTransaction();
        SongListFragment3 nextFragment = new SongListFragment3();
        Bundle args = new Bundle();
        args.putString("url", item.tag);
        args.putString("name", item.url);
        nextFragment.setArguments(args);
        ((ExtraTransaction.ExtraTransactionImpl) fragmentManager).start(nextFragment, 0);
    }

    public PlaylistClickListener(SongListFragment.ItemAdapter itemAdapter, Channel channel) {
        this.adapter = itemAdapter;
        this.item = channel;
    }
}
