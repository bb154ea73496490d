/*
 * Click handler that dismisses the song options dialog and then starts CoolMusicYTActivity with
 * that dialog's activity and song. Any Throwable is printed and swallowed, so a failing dismiss
 * also skips the launch.
 */
package app.music.dialog;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

public final class CloseAndOpenClickListener implements View.OnClickListener {

    public final SongOptionsDialog dialog;

    @Override
    public final void onClick(View view) {
        try {
            dialog.dismiss();
            CoolMusicYTActivity.start(dialog.activity, dialog.song);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public CloseAndOpenClickListener(SongOptionsDialog dialog) {
        this.dialog = dialog;
    }
}
