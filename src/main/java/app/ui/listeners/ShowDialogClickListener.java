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
        CoolMusicYTActivity a = activity;
        SongInfo e = a.currentSong;
        if (e == null) return;
        execRun(e, a);
    }

    private void execRun(SongInfo e, CoolMusicYTActivity a) {
        try {
            SongListDialog dlg = new SongListDialog(a, e, a);
            dlg.show();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
