/*
 * Typed binding for layout R.layout.bp, a song list screen with an empty-state container, a header
 * with a title and images, a floating action button and an icon image. The constructor also
 * receives the RecyclerView, the SwipeRefreshLayout, an order switch and its text, but keeps no
 * fields for them, so they must be found through the root view. The static inflate overloads and
 * bind all use R.layout.bp and cast the result to this type.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.downloademp4.run.musicmp3.music.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class SongListBinding extends ViewDataBinding {
  public final FrameLayout emptyContainer;

  public final TextView titleText;

  public final LinearLayout headerContainer;

  public final ImageView coverImage;

  public final ImageView artImage;

  public final FloatingActionButton fab;

  public final ImageView iconImage;

  /**
   * Eleven views arrive in the subclass's slot order, so adding or reordering a parameter requires
   * matching casts there.
   */
  public SongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout emptyContainer, TextView titleText, LinearLayout headerContainer,
      ImageView coverImage, ImageView artImage, RecyclerView recyclerView,
      FloatingActionButton fab, ImageView iconImage, SwipeRefreshLayout swipeRefreshLayout,
      SwitchCompat switchOrder, TextView switchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.titleText = titleText;
    this.headerContainer = headerContainer;
    this.coverImage = coverImage;
    this.artImage = artImage;
    this.fab = fab;
    this.iconImage = iconImage;
  }

  /**
   * The one-argument inflate passes no parent, so the returned root is not attached anywhere.
   */
  public static SongListBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (SongListBinding) inflateInternal(inflater, R.layout.bp, null, false, null);
  }

  public static SongListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (SongListBinding) inflateInternal(inflater, R.layout.bp, root, attachToRoot, null);
  }

  public static SongListBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (SongListBinding) bind(null, view, R.layout.bp);
  }
}
