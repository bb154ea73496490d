package app.ui.home;

import android.os.Bundle;
import android.view.View;

import app.data.Channel;
import app.data.PlaybackFlags;

public class ChannelClickListener implements View.OnClickListener {
    public final Channel channel;
    public final ChannelListFragment.ChannelAdapter adapter;

    @Override
    public void onClick(View v) {
        if (!PlaybackFlags.getInstance().isBusy()) {
            return;
        }
        l.c.a.a_2 transaction = adapter.fragment.c_3.F().p();
        ChannelSongsFragment nextFragment = new ChannelSongsFragment();
        Bundle args = new Bundle();
        args.putString("url", channel.tag);
        args.putString("name", channel.url);
        nextFragment.setArguments(args);
        ((l.c.a.a_2.a_3) transaction).a(nextFragment, 0);
    }

    public ChannelClickListener(ChannelListFragment.ChannelAdapter channelAdapter, Channel channel) {
        this.adapter = channelAdapter;
        this.channel = channel;
    }
}
