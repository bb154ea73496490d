/*
 * Row click in SongListDialog: finds the song's current index in the shared
 * CoolMusicYTActivity.playlist, releases the video view and shows that song, then dismisses the
 * list dialog.
 */
package app.music.dialog;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

public final class PlaySongClickListener implements View.OnClickListener {

    public final SongListDialog.SongListAdapter adapter;
    public final CoolMusicYTActivity activity;
    public final SongInfo song;


    public PlaySongClickListener(SongListDialog.SongListAdapter songListAdapter, CoolMusicYTActivity coolMusicYTActivity, SongInfo songInfo) {
        this.adapter = songListAdapter;
        this.activity = coolMusicYTActivity;
        this.song = songInfo;
    }
    
    @Override
    public final void onClick(View view) {
      try {
        // Looked up at click time because removals may have shifted positions since the row was
        // bound; indexOf gives -1 for a song no longer in the list, which the range check rejects.
        activity.currentIndex = CoolMusicYTActivity.playlist.indexOf(song);
        if (activity.currentIndex >= 0 && activity.currentIndex < CoolMusicYTActivity.playlist.size()) {
          activity.videoView.release();
          activity.showSong(CoolMusicYTActivity.playlist.get(activity.currentIndex));
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // Outside the try, so the dialog closes even when switching songs failed or was skipped.
      adapter.songListDialog.dismiss();

    }
}
