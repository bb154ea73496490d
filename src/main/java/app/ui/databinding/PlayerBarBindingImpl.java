/*
 * Maps the player bar layout into a nine-slot array, with slot 0 as the root FrameLayout and slots
 * 1 to 8 as the views listed in viewIdIndex, then passes them to the base constructor. The root is
 * tagged with this binding and a first bind is requested. executeBindings only clears the dirty
 * flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.downloademp4.run.musicmp3.music.R;
import androidx.databinding.DataBindingComponent;

public class PlayerBarBindingImpl extends PlayerBarBinding  {

    /**
     * Slot order differs from constructor order: slot 4 is the cover image, slot 8 the left
     * container and slot 3 the right container. The table and the casts must change together.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.ec, 1);
        viewIdIndex.put(R.id.fy, 2);
        viewIdIndex.put(R.id.xv, 3);
        viewIdIndex.put(R.id.dy, 4);
        viewIdIndex.put(R.id.pu, 5);
        viewIdIndex.put(R.id.zk, 6);
        viewIdIndex.put(R.id.a2x, 7);
        viewIdIndex.put(R.id.wk, 8);
    }
    public long mDirtyFlags = -1L;
    public final FrameLayout rootView;

    public PlayerBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count, covering the root plus the eight ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, viewIdIndex));
    }
    private PlayerBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (com.solrira.homemp3.ui.view.MyViewPager) bindings[7]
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
