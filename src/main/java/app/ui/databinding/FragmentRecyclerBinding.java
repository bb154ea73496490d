/*
 * Data-binding class for R.layout.fo, whose only bound view is recyclerView. The inflate overloads
 * and bind pass R.layout.fo to ViewDataBinding's inflateInternal and bind with a null component.
 * The one-argument inflate has no parent, so the root gets no layout params from a container.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentRecyclerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Called by the generated subclass with the RecyclerView it found under the root.
   */
  public FragmentRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentRecyclerBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (FragmentRecyclerBinding) inflateInternal(inflater, R.layout.fo, null, false, null);
  }

  public static FragmentRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (FragmentRecyclerBinding) inflateInternal(inflater, R.layout.fo, root, attachToRoot, null);
  }

  public static FragmentRecyclerBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (FragmentRecyclerBinding) bind(null, view, R.layout.fo);
  }
}
