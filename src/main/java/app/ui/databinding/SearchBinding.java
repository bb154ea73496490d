/*
 * Typed binding for layout R.layout.d3 that holds the floating search view, a mini music player
 * view, a progress bar, the result RecyclerView, a tab layout and a ViewPager. The generated
 * subclass passes in all six views, which are kept in final fields. inflate creates the tree from
 * R.layout.d3, with or without a parent, and bind wraps a tree already inflated from it. Each
 * method casts the data binding library's result to this type.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.downloademp4.run.musicmp3.music.R;
import com.google.android.material.tabs.TabLayout;
import com.hrb.library.MiniMusicView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class SearchBinding extends ViewDataBinding {
  public final FloatingSearchView searchView;

  public final MiniMusicView miniPlayer;

  public final ProgressBar progressBar;

  public final RecyclerView resultRecycler;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * Receives views in the order the subclass reads them from its bindings array: slots 3, 6, 4, 5,
   * 1 and 2.
   */
  public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingSearchView searchView, MiniMusicView miniPlayer, ProgressBar progressBar,
      RecyclerView resultRecycler, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.miniPlayer = miniPlayer;
    this.progressBar = progressBar;
    this.resultRecycler = resultRecycler;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static SearchBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (SearchBinding) inflateInternal(inflater, R.layout.d3, null, false, null);
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (SearchBinding) inflateInternal(inflater, R.layout.d3, root, attachToRoot, null);
  }

  public static SearchBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (SearchBinding) bind(null, view, R.layout.d3);
  }
}
