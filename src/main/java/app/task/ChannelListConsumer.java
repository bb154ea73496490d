/*
 * Takes a list of channels and, while the presenter still has its ChannelListFragment, swaps them
 * into the fragment's list and refreshes the adapter. The empty view shows only when the list is
 * empty.
 */
package app.task;

import android.view.View;

import app.data.Channel;
import app.ui.home.ChannelListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

// Puts the loaded channels into ChannelListFragment's list
public final class ChannelListConsumer implements Consumer {
    public final ChannelListPresenter presenter;

    public ChannelListConsumer(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        ChannelListFragment fragment = presenter.getView();
        // With no fragment from the presenter, the result is dropped.
        if (fragment == null) {
            return;
        }
        List<Channel> channels = (List<Channel>) obj;
        // Clearing and then adding keeps the fragment's own list object and replaces its contents.
        fragment.items.clear();
        fragment.items.addAll(channels);
        fragment.listAdapter.notifyDataSetChanged();
        fragment.emptyView.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
