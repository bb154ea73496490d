/*
 * Typed binding for layout R.layout.cz that exposes its single fast-scroll indexed RecyclerView as
 * a field. The static inflate overloads build the view tree from that layout, with or without a
 * parent, and bind wraps a tree that is already inflated. All three cast the data binding
 * library's result to this type, so the view must come from R.layout.cz.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.downloademp4.run.musicmp3.music.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class IndexedListBinding extends ViewDataBinding {
  public final IndexFastScrollRecyclerView indexedList;

  /**
   * The generated subclass calls this with the view already looked up. _localFieldCount is the
   * number of observable fields the binding tracks.
   */
  public IndexedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndexFastScrollRecyclerView indexedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexedList = indexedList;
  }

  public static IndexedListBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (IndexedListBinding) inflateInternal(inflater, R.layout.cz, null, false, null);
  }

  public static IndexedListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (IndexedListBinding) inflateInternal(inflater, R.layout.cz, root, attachToRoot, null);
  }

  public static IndexedListBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (IndexedListBinding) bind(null, view, R.layout.cz);
  }
}
