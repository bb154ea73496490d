/*
 * Opens a channel's song list when a channel row is tapped. It pushes a new ChannelSongsFragment
 * through the fragmentation ExtraTransaction of the activity that hosts the adapter's fragment.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;

import app.data.Channel;
import app.data.PlaybackFlags;
import me.yokeyword.fragmentation.ExtraTransaction;

public class ChannelClickListener implements View.OnClickListener {
    public final Channel channel;
    public final ChannelListFragment.ChannelAdapter adapter;

    @Override
    public void onClick(View v) {
        // The tap is ignored unless PlaybackFlags reports busy.
        if (!PlaybackFlags.getInstance().isBusy()) {
            return;
        }
        ExtraTransaction transaction = adapter.fragment._mActivity.getSupportDelegate().extraTransaction();
        ChannelSongsFragment nextFragment = new ChannelSongsFragment();
        Bundle args = new Bundle();
        // ChannelSongsFragment keeps "url" for its loader and shows "name" as its toolbar title,
        // so that title comes from channel.url.
        args.putString("url", channel.tag);
        args.putString("name", channel.url);
        nextFragment.setArguments(args);
        ((ExtraTransaction.ExtraTransactionImpl) transaction).start(nextFragment, 0);
    }

    public ChannelClickListener(ChannelListFragment.ChannelAdapter channelAdapter, Channel channel) {
        this.adapter = channelAdapter;
        this.channel = channel;
    }
}
