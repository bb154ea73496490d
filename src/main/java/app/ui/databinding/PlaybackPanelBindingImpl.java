/*
 * Maps the playback panel layout into a seven-slot array, with slot 0 as the root LinearLayout and
 * slots 1 to 6 found through the view ids in viewIdIndex. It then hands those views to the base
 * class in that class's parameter order. After tagging the root with this binding, it schedules a
 * first bind, which only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.downloademp4.run.musicmp3.music.R;
import androidx.databinding.DataBindingComponent;

public class PlaybackPanelBindingImpl extends PlaybackPanelBinding  {

    /**
     * These slot numbers decide the casts below: slot 1 is passed as the Toolbar, 2 as the
     * RecyclerView, 3 and 5 as the top and bottom bars, and 4 and 6 as the progress and volume
     * seek bars.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.a1f, 1);
        viewIdIndex.put(R.id.a0t, 2);
        viewIdIndex.put(R.id.d3, 3);
        viewIdIndex.put(R.id.ws, 4);
        viewIdIndex.put(R.id.ed, 5);
        viewIdIndex.put(R.id.wt, 6);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootView;

    public PlaybackPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIdIndex));
    }
    private PlaybackPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.SeekBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Slot 0 is the root view itself; its tag is cleared so it does not clash with the binding
        // tag set on root next.
        this.rootView = (android.widget.LinearLayout) bindings[0];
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
