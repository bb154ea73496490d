/*
 * Builds the search screen binding from a seven-slot view array, where slot 0 is the root
 * FrameLayout and slots 1 to 6 are found by id through viewIdIndex. The constructor casts each
 * slot to the base class's field type, tags the root with this binding and requests a first bind.
 * Because no variables are bound, executeBindings just clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.downloademp4.run.musicmp3.music.R;
import androidx.databinding.DataBindingComponent;

public class SearchBindingImpl extends SearchBinding  {

    /**
     * The slot numbers in this table feed the casts below; for example, slot 3 becomes the
     * FloatingSearchView and slot 6 the MiniMusicView.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.zk, 1);
        viewIdIndex.put(R.id.a2u, 2);
        viewIdIndex.put(R.id.kn, 3);
        viewIdIndex.put(R.id.uc, 4);
        viewIdIndex.put(R.id.we, 5);
        viewIdIndex.put(R.id.q1, 6);
    }
    /**
     * Starts at -1, with all bits set, is set to 1 in the constructor and is cleared to 0 by
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootView;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIdIndex));
    }
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.arlib.floatingsearchview.FloatingSearchView) bindings[3]
            , (com.hrb.library.MiniMusicView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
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
