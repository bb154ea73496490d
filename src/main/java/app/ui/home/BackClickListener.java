package app.ui.home;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SongListFragment3 owner;

    @Override
    public final void onClick(View view) {
        owner.pop();
    }

    public BackClickListener(SongListFragment3 songListFragment3) {
        this.owner = songListFragment3;
    }
}
