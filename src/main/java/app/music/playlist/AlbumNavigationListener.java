package app.music.playlist;

import android.view.View;

// The album screen's toolbar back arrow: closes the screen.
public final class AlbumNavigationListener implements View.OnClickListener {
    public final AlbumDetailFragment fragment;

    public AlbumNavigationListener(AlbumDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
    }
}
