/*
 * Moves playback from the video screen into a floating window and closes the screen. If the
 * overlay permission is already held, it shows the window through FloatWindowHelper at the video's
 * current position, sets fromRate and finishes the activity. Otherwise it requests the permission,
 * and PermissionCallback repeats the same steps once it is granted.
 */
package app.ui.listeners;

import android.view.View;

import com.lzf.easyfloat.permission.PermissionUtils;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

import app.player.FloatWindowHelper;

/** 播放并退出 */
public final class PlayAndExitClickListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public PlayAndExitClickListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        runPlayAndExit(activity);
    }

    private void runPlayAndExit(CoolMusicYTActivity activity) {
        try {
            if (PermissionUtils.checkPermission(MyApp.appContext)) {
                // 有权限，直接展示浮窗
                SongInfo song = activity.currentSong;
                // Without a current song nothing is shown and the activity stays open.
                if (song == null) return;

                FloatWindowHelper.show(activity, song, activity.songList, activity.videoView.getCurrentPosition());

                activity.fromRate = true;

                activity.finish();
            } else {
                // 没权限，引导授权
                PermissionUtils.requestPermission(activity, new PermissionCallback(activity));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
