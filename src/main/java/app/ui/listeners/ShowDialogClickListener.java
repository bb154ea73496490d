/*
 * Opens the quick-menu SongListDialog for the video screen's current song. Taps while no song is
 * set are ignored, and any failure while building or showing the dialog is caught and printed.
 */
package app.ui.listeners;

import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

import app.music.dialog.SongListDialog;

/** 快捷菜单显示监听器 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public ShowDialogClickListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SongInfo song = activity.currentSong;
        if (song == null) return;
        execRun(song, activity);
    }

    private void execRun(SongInfo song, CoolMusicYTActivity activity) {
        try {
            SongListDialog dialog = new SongListDialog(activity, song, activity);
            dialog.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
