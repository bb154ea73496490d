/*
 * Builds the drawer binding by mapping the view tree into a seven-slot array and casting each slot
 * to its field type. viewIdIndex supplies slots 3 to 6 by view id. Slot 0 becomes the drawer
 * layout, slot 1 an inner LinearLayout kept in mboundView1, and slot 2 an optional included
 * layout. The constructor then tags the root with this binding and schedules a first bind, which
 * only resets the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.downloademp4.run.musicmp3.music.R;
import androidx.databinding.DataBindingComponent;

public class MainDrawerBindingImpl extends MainDrawerBinding  {

    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the casts
     * in the private constructor; for example, the view in slot 6 must be a NavigationView.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.a1f, 3);
        viewIdIndex.put(R.id.zk, 4);
        viewIdIndex.put(R.id.a2x, 5);
        viewIdIndex.put(R.id.s2, 6);
    }
    /**
     * Goes from -1 to 1 during construction and to 0 once executeBindings runs; hasPendingBindings
     * is true while it is nonzero.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView1;

    public MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIdIndex));
    }
    private MainDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[6]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.solrira.homemp3.ui.view.MyViewPager) bindings[5]
            );
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // binds the included layout, if present
        if (bindings[2] != null) {
            IncludedBinding.bind((View) bindings[2]);
        }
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
