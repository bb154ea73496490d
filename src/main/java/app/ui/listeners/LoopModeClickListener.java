/*
 * Cycles the video player's repeat mode on each tap. The mode from PlayerSettings advances through
 * 0, 1, 2 and back to 0, is written to preferences under a decrypted key, and is then applied:
 * looping on the activity's videoView is on only for mode 1, and each mode shows its own toast and
 * loop button icon.
 */
package app.ui.listeners;

import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;

import app.ad.StringCipher;
import app.player.MusicUtils;
import app.player.PlayerSettings;
import app.player.PrefsManager;

/** 循环模式点击监听器 */
public final class LoopModeClickListener implements View.OnClickListener {
    public final CoolMusicYTActivity activity;

    public LoopModeClickListener(CoolMusicYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        execLoopModeChange(activity);
    }

    private void execLoopModeChange(CoolMusicYTActivity activity) {
        int mode = PlayerSettings.getPlayMode();
        // Example: mode 2 becomes (2 + 1) % 3 = 0; the modulo keeps the value within the three
        // cases of the switch.
        mode = (mode + 1) % 3;

        // 持久化
        PrefsManager.Prefs prefs = PrefsManager.getInstance(MyApp.appContext);
        prefs.putInt(StringCipher.decrypt(""), mode);

        // 更新视频 looping 和 UI
        switch (mode) {
            case 0:
                activity.videoView.setLooping(false);
                MusicUtils.showToastRes(R.string.ml);
                activity.loopButton.setImageResource(R.drawable.mx);
                break;
            case 1:
                activity.videoView.setLooping(true);
                MusicUtils.showToastRes(R.string.o4);
                activity.loopButton.setImageResource(R.drawable.mw);
                break;
            case 2:
                activity.videoView.setLooping(false);
                MusicUtils.showToastRes(R.string.o2);
                activity.loopButton.setImageResource(R.drawable.n7);
                break;
            default:
                break;
        }
    }
}
