/*
 * Hands the video activity's current song to the audio player at the video's position, then closes
 * the activity; with no current song the click does nothing.
 */
package app.ui.listeners;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

import app.player.MusicUtils;
import com.lzx.starrysky.StarrySky;

/** 保存并退出 */
public final class PlayAsAudioClickListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public PlayAsAudioClickListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SongInfo song = activity.currentSong;
        if (song == null) return;

        // 暂停视频
        activity.videoView.pause();
        CoolMusicYTActivity.isActive = false;

        activity.fromRate = true;

        // The video is paused before its position is read, so playback resumes where the video
        // stopped; a position of 0 or less skips the seek.
        StarrySky.with().playMusicByInfo(activity.currentSong);
        if (activity.videoView.getCurrentPosition() > 0L) {
            StarrySky.with().seekTo(activity.videoView.getCurrentPosition());
        }

        MusicUtils.showToastRes(R.string.od);
        activity.finish();
    }
}
