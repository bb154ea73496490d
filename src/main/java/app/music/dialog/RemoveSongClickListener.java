/*
 * Removes the row's song from the shared CoolMusicYTActivity.playlist, the list the SongListDialog
 * adapter shows, and refreshes the list; failures are printed and ignored.
 */
package app.music.dialog;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

/**
 * Listener for remove song clicks.
 */
public class RemoveSongClickListener implements View.OnClickListener {
 
    public final SongListDialog.SongListAdapter adapter;
    public final SongInfo song;
    

    public RemoveSongClickListener(SongListDialog.SongListAdapter adapter, SongInfo song) {
        this.adapter = adapter;
        this.song = song;
    }


    @Override
    public void onClick(View v) {
        try {
            CoolMusicYTActivity.playlist.remove(song);
            // Rebinds every row, since the removed position is not tracked here.
            adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
