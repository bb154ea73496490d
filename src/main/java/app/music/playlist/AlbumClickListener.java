package app.music.playlist;

import android.view.View;

import app.model.PlayRecord;

// A playlist or album tile: opens its detail screen over the current one.
public final class AlbumClickListener implements View.OnClickListener {
    public final PagedListFragment fragment;
    public final PlayRecord record;

    public AlbumClickListener(PagedListFragment fragment, PlayRecord record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        ((l.c.a.a_2.a_3) fragment.c_3.F().p()).a(AlbumDetailFragment.newInstance(record.id, record.cover, record.name), 0);
    }
}
