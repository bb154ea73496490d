/*
 * Maps the song list layout into a twelve-slot array, with slot 0 as the root FrameLayout and
 * slots 1 to 11 as the views found by id in viewIdIndex. All eleven non-root views go to the base
 * constructor in its parameter order. The constructor then tags the root with this binding and
 * requests a first bind. The dirty flag goes from 1 to 0 when executeBindings runs, and
 * hasPendingBindings reports true until then.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.downloademp4.run.musicmp3.music.R;
import androidx.databinding.DataBindingComponent;

public class SongListBindingImpl extends SongListBinding  {

    /**
     * Slot numbers are not in parameter order: slot 6 is the empty container, 9 the RecyclerView,
     * 1 the SwipeRefreshLayout and 11 the floating action button.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.zc, 1);
        viewIdIndex.put(R.id.hj, 2);
        viewIdIndex.put(R.id.hd, 3);
        viewIdIndex.put(R.id.m9, 4);
        viewIdIndex.put(R.id.kp, 5);
        viewIdIndex.put(R.id.e7, 6);
        viewIdIndex.put(R.id.zh, 7);
        viewIdIndex.put(R.id.y0, 8);
        viewIdIndex.put(R.id.nq, 9);
        viewIdIndex.put(R.id.a20, 10);
        viewIdIndex.put(R.id.x_, 11);
    }
    public long mDirtyFlags = -1L;
    public final FrameLayout rootView;

    public SongListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: the root plus the eleven ids in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, viewIdIndex));
    }
    private SongListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[10]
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
