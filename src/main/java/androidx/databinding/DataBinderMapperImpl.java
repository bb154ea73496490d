/*
 * Turns an inflated layout's resource id into the binding object made for that layout, wrapping
 * the given view and binding component; seven layouts have a binding here and any other id yields
 * null.
 */
package androidx.databinding;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;

import app.ui.databinding.FragmentRecyclerBindingImpl;
import app.ui.databinding.IndexedListBindingImpl;
import app.ui.databinding.MainDrawerBindingImpl;
import app.ui.databinding.PlaybackPanelBindingImpl;
import app.ui.databinding.PlayerBarBindingImpl;
import app.ui.databinding.SearchBindingImpl;
import app.ui.databinding.SongListBindingImpl;

/**
 * What the data binding compiler writes for this app: the binding class of each data-bound layout.
 */
class DataBinderMapperImpl {

    /**
     * Tests layoutId against each known layout id in turn and constructs the matching binding on
     * the first hit; every call builds a fresh object.
     */
    static ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.a7) {
            return new PlayerBarBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.au) {
            return new PlaybackPanelBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.bp) {
            return new SongListBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.ck) {
            return new MainDrawerBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.cz) {
            return new IndexedListBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.d3) {
            return new SearchBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.fo) {
            return new FragmentRecyclerBindingImpl(bindingComponent, view);
        }
        // Reached for every other id, zero included.
        return null;
    }
}
