/*
 * Generated binding for R.layout.fo with no variables or expressions. The constructor sets a
 * single dirty bit, and requestRebind schedules executeBindings, which only clears that bit.
 * hasPendingBindings reports whether the bit is still set.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class FragmentRecyclerBindingImpl extends FragmentRecyclerBinding  {

    public long mDirtyFlags = -1L;

    public FragmentRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null)[0]
            );
        this.recyclerView.setTag(null);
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
