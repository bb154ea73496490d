/*
 * Handles the items of a popup menu over a fixed song list through StarrySky. One item plays the
 * list from its first song, one plays a shuffled copy from its first song, and one hands the list
 * over with updatePlayList.
 */
package app.player;

import android.view.MenuItem;

import com.downloademp4.run.musicmp3.music.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import androidx.appcompat.widget.PopupMenu;

public class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
  /**
   * Kept as passed in; each of the three actions checks it for null and emptiness before using it.
   */
  public final List<SongInfo> songs;

  public PlaylistMenuListener(List<SongInfo> songs) {
    this.songs = songs;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.br:
        //播放全部
        if (songs != null && songs.size() != 0) {
          StarrySky.with().playMusic(songs, 0);
        } else {
          return false;
        }
        break;
      case R.id.c5:
        //随机播放
        if (songs != null && songs.size() != 0) {
          // Shuffling a copy leaves the order of songs unchanged, so a later play-all still starts
          // from the list's own first song.
          ArrayList<SongInfo> list = new ArrayList<>();
          list.addAll(songs);
          Collections.shuffle(list);
          StarrySky.with().playMusic(list, 0);
        } else {
          return false;
        }
        break;
      case R.id.b2:
        //添加到播放列表
        if (songs != null && songs.size() != 0) {
          StarrySky.with().updatePlayList(songs);
        } else {
          return false;
        }
        break;
      default:
        break;
    }
    return false;
  }
}
