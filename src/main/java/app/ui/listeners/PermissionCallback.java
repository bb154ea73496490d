package app.ui.listeners;

import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

import app.player.FloatWindowHelper;

public class PermissionCallback implements f.x.a.d.h_2 {
    public final CoolMusicYTActivity activity;

    public PermissionCallback(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean granted) {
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
