/*
 * Lists an off entry followed by one entry per value in MINUTES. Picking an entry cancels any
 * pending pause, then either reports the cancel or schedules one pause of playback on the main
 * looper. The handler and runnable are static, so there is one timer shared by every dialog and
 * activity.
 */
package app.music.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.StarrySky;

import app.player.MusicUtils;

// Sleep timer: playback pauses after the chosen number of minutes; "off" cancels a running timer.
public class SleepTimerDialog {

    public static final int[] MINUTES = {15, 30, 45, 60, 90};

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static final Runnable pausePlayback = new Runnable() {
        @Override
        public void run() {
            StarrySky.with().pauseMusic();
        }
    };

    public static void show(final Activity activity) {
        CharSequence[] items = new CharSequence[MINUTES.length + 1];
        items[0] = activity.getString(R.string.label_timer_off);
        for (int i = 0; i < MINUTES.length; i++) {
            items[i + 1] = activity.getString(R.string.label_timer_minutes, MINUTES[i]);
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.label_sleep_timer)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Removing first makes a new choice replace the old timer instead of
                        // adding a second one.
                        handler.removeCallbacks(pausePlayback);
                        if (position == 0) {
                            MusicUtils.showToastRes(R.string.label_timer_cancelled);
                            return;
                        }
                        // The position is shifted by one for the off entry; for example, position
                        // 2 picks MINUTES[1] = 30 and waits 30 * 60000L = 1800000 ms, with the
                        // long literal making the product a long.
                        int minutes = MINUTES[position - 1];
                        handler.postDelayed(pausePlayback, minutes * 60000L);
                        MusicUtils.showToast(activity.getString(R.string.label_timer_set, minutes));
                    }
                })
                .show();
    }
}
