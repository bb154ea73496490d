/*
 * Typed binding for layout R.layout.au that exposes the top and bottom bars, the progress and
 * volume seek bars and the song RecyclerView. The constructor also receives a Toolbar but keeps no
 * field for it, so callers reach that view only through the root. inflate builds a new tree from
 * the layout, optionally attached to a parent, and bind wraps an existing one.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

public abstract class PlaybackPanelBinding extends ViewDataBinding {
  public final LinearLayout topBar;

  public final LinearLayout bottomBar;

  public final SeekBar progressSeekBar;

  public final SeekBar volumeSeekBar;

  public final RecyclerView songRecycler;

  /**
   * Views arrive in the fixed slot order of the subclass's bindings array. Changing or reordering
   * a parameter needs a matching cast there.
   */
  public PlaybackPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topBar, LinearLayout bottomBar, SeekBar progressSeekBar, SeekBar volumeSeekBar,
      RecyclerView songRecycler, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.progressSeekBar = progressSeekBar;
    this.volumeSeekBar = volumeSeekBar;
    this.songRecycler = songRecycler;
  }

  /**
   * With no parent passed, the returned root is not attached to any view group.
   */
  public static PlaybackPanelBinding inflate(LayoutInflater inflater) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (PlaybackPanelBinding) inflateInternal(inflater, R.layout.au, null, false, null);
  }

  public static PlaybackPanelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (PlaybackPanelBinding) inflateInternal(inflater, R.layout.au, root, attachToRoot, null);
  }

  public static PlaybackPanelBinding bind(View view) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (PlaybackPanelBinding) bind(null, view, R.layout.au);
  }
}
