/*
 * Handles the floating-window permission result. When it is granted and a current song exists, it
 * shows the floating player at the video's current position, sets fromRate and finishes the
 * activity; otherwise the screen stays open.
 */
package app.ui.listeners;

import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

import app.player.FloatWindowHelper;

public class PermissionCallback implements OnPermissionResult {
    public final CoolMusicYTActivity activity;

    public PermissionCallback(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void permissionResult(boolean granted) {
        if (granted) {
            SongInfo song = activity.currentSong;
            if (song != null) {
                FloatWindowHelper.show(activity, song, activity.songList, activity.videoView.getCurrentPosition());
                activity.fromRate = true;
                activity.finish();
            }
        }
    }
}
