/*
 * Concrete binding for the indexed-list layout. The constructor finds the one bound view, tags the
 * root with this binding and schedules a first bind. Because nothing else is bound,
 * executeBindings only clears the dirty flag.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class IndexedListBindingImpl extends IndexedListBinding  {

    /**
     * Starts at -1, is set to 1 in the constructor and is cleared to 0 by executeBindings;
     * hasPendingBindings reports any nonzero value.
     */
    public long mDirtyFlags = -1L;

    public IndexedListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            , (in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null)[0]
            );
        this.indexedList.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, which is how
        // DataBindingUtil.getBinding finds it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}
