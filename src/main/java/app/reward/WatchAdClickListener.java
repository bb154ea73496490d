/*
 * Handles a tap on the earned-time text. It moves the time collected in KEY_WATCH_AD into a new
 * ad-free period, restarts the on-screen countdown, repeats the text as a toast and logs the
 * remaining time to analytics.
 */
package app.reward;

import android.text.TextUtils;
import android.view.View;

import app.ad.StringCipher;
import app.player.MusicUtils;

import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import java.util.HashMap;
import java.util.Objects;

public final class WatchAdClickListener implements View.OnClickListener {
    public final WatchAdFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WatchAdFragment watchAdFragment = this.fragment;
        Objects.requireNonNull(watchAdFragment);
        if (MusicUtils.canTriggerAction()) {
            AdRewardManager adRewardManager = AdRewardManager.getInstance();
            long pendingTime = adRewardManager.prefs.getLong("KEY_WATCH_AD", 0L);
            // With nothing pending, a running period is left as it is and the countdown only
            // restarts from its remaining time.
            if (pendingTime != 0) {
                // start the ad-free period with the time collected from watched ads
                AdRewardManager.rewardDuration = pendingTime;
                adRewardManager.startTime = System.currentTimeMillis();
                adRewardManager.prefs.edit().putLong("KEY_WATCH_AD_TIME", pendingTime).apply();
                adRewardManager.prefs.edit().putLong("KEY_WATCH_AD_TIME_INIT", adRewardManager.startTime).apply();
                // Resetting the pending total keeps the same time from being started twice.
                adRewardManager.prefs.edit().putLong("KEY_WATCH_AD", 0L).apply();
            }
            watchAdFragment.countdownText.setVisibility(View.VISIBLE);
            // Stopping first is required, because startCountdown does nothing while a timer
            // exists.
            watchAdFragment.stopCountdown();
            long remainingTime = AdRewardManager.getInstance().getRemainingTime();
            watchAdFragment.startCountdown(remainingTime);
            if (!TextUtils.isEmpty(watchAdFragment.timeText.getText())) {
                // The toast repeats timeText as it stood before the pending time was reset, since
                // timeText is not updated here.
                MusicUtils.showLongToast(watchAdFragment.timeText.getText().toString());
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(StringCipher.decrypt(""), String.valueOf(remainingTime));
            MobclickAgent.onEventObject(MyApp.appContext, StringCipher.decrypt(""), hashMap);
        }
    }

    public WatchAdClickListener(WatchAdFragment watchAdFragment) {
        this.fragment = watchAdFragment;
    }
}
