/*
 * Typed binding for layout R.layout.ck that holds the navigation drawer, its navigation view, the
 * sliding tab strip, the toolbar and the pager. The generated subclass passes each view in, and
 * the fields are final, so they stay fixed for the life of the binding. inflate creates a new tree
 * from the layout, optionally under a parent. bind wraps a view that was already inflated from
 * that same layout.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.downloademp4.run.musicmp3.music.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.navigation.NavigationView;
import com.solrira.homemp3.ui.view.MyViewPager;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class MainDrawerBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final NavigationView navigationView;

  public final SlidingTabLayout slidingTabs;

  public final Toolbar toolbar;

  public final MyViewPager pager;

  /**
   * Parameters arrive in the order the subclass reads them from its bindings array, so reordering
   * them here needs matching casts there.
   */
  public MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, NavigationView navigationView, SlidingTabLayout slidingTabs,
      Toolbar toolbar, MyViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public static MainDrawerBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (MainDrawerBinding) inflateInternal(inflater, R.layout.ck, null, false, null);
  }

  public static MainDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (MainDrawerBinding) inflateInternal(inflater, R.layout.ck, root, attachToRoot, null);
  }

  /**
   * bind expects the root of a tree inflated from R.layout.ck.
   */
  public static MainDrawerBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (MainDrawerBinding) bind(null, view, R.layout.ck);
  }
}
