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
      SongListDialog.SongListAdapter listAdapter = this.adapter;
      CoolMusicYTActivity playerActivity = this.activity;
      SongInfo songInfo = this.song;
      try {
        playerActivity.currentIndex = CoolMusicYTActivity.playlist.indexOf(songInfo);
        if (playerActivity.currentIndex >= 0 && playerActivity.currentIndex < CoolMusicYTActivity.playlist.size()) {
          playerActivity.videoView.release();
          playerActivity.showSong(CoolMusicYTActivity.playlist.get(playerActivity.currentIndex));
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
      listAdapter.songListDialog.dismiss();

    }
}
