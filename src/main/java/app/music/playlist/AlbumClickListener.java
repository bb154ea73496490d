/*
 * Click handler for an album tile in a PagedListFragment. It pushes an AlbumDetailFragment, built
 * from the record's id, cover and name, onto the activity's fragment stack with an extra
 * transaction.
 */
package app.music.playlist;

import android.view.View;

import app.model.PlayRecord;
import me.yokeyword.fragmentation.ExtraTransaction;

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
        ((ExtraTransaction.ExtraTransactionImpl) fragment._mActivity.getSupportDelegate().extraTransaction()).start(AlbumDetailFragment.newInstance(record.id, record.cover, record.name), 0);
    }
}
