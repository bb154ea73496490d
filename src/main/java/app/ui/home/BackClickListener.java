/*
 * Forwards each click on the view to pop() of the ChannelSongsFragment given to the constructor;
 * the listener keeps no other state.
 */
package app.ui.home;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ChannelSongsFragment owner;

    @Override
    public final void onClick(View view) {
        owner.pop();
    }

    public BackClickListener(ChannelSongsFragment channelSongsFragment) {
        this.owner = channelSongsFragment;
    }
}
