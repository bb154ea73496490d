/*
 * Typed binding for layout R.layout.a7 that exposes the cover image, the left and right
 * containers, the tab layout and the pager. The constructor also takes a play image, a name layout
 * and a playing-list button but stores none of them, so only these five fields are reachable from
 * the binding. The static inflate and bind methods tie the binding to R.layout.a7 and cast the
 * library's result to this type.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.downloademp4.run.musicmp3.music.R;
import com.google.android.material.tabs.TabLayout;
import com.solrira.homemp3.ui.view.MyViewPager;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class PlayerBarBinding extends ViewDataBinding {
  public final ImageView coverImage;

  public final FrameLayout leftContainer;

  public final FrameLayout rightContainer;

  public final TabLayout tabLayout;

  public final MyViewPager pager;

  /**
   * Views arrive in the subclass's fixed slot order, so changing parameters here needs a matching
   * change to its casts.
   */
  public PlayerBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView imagePlay, LinearLayout nameLayout,
      ImageButton playingListButton, FrameLayout leftContainer, FrameLayout rightContainer,
      TabLayout tabLayout, MyViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  public static PlayerBarBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (PlayerBarBinding) inflateInternal(inflater, R.layout.a7, null, false, null);
  }

  public static PlayerBarBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (PlayerBarBinding) inflateInternal(inflater, R.layout.a7, root, attachToRoot, null);
  }

  /**
   * The view passed in must be the root of a tree inflated from R.layout.a7.
   */
  public static PlayerBarBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (PlayerBarBinding) bind(null, view, R.layout.a7);
  }
}
