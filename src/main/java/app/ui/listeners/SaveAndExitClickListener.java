package app.ui.listeners;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

import app.player.MusicUtils;
import com.lzx.starrysky.StarrySky;

/** 保存并退出 */
public final class SaveAndExitClickListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public SaveAndExitClickListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CoolMusicYTActivity a = activity;
        SongInfo song = a.currentSong;
        if (song == null) return;

        // 暂停视频
        a.videoView.pause();
        CoolMusicYTActivity.isActive = false;

        a.fromRate = true;

        StarrySky.with().playMusicByInfo(a.currentSong);
        if (a.videoView.getCurrentPosition() > 0L) {
            StarrySky.with().seekTo(a.videoView.getCurrentPosition());
        }

        MusicUtils.showToastRes(R.string.od);
        a.finish();
    }
}
