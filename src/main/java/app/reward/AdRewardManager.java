/*
 * Tracks an ad-free period earned by watching ads and keeps it in the "no_ad" SharedPreferences.
 * KEY_WATCH_AD holds earned time that has not been started, KEY_WATCH_AD_TIME holds the length of
 * the running period, and KEY_WATCH_AD_TIME_INIT holds its start time. The singleton also builds
 * the chain of reward ad providers. An expired period is reset both in the constructor and in
 * isAdFree, which clear the fields and the stored keys.
 */
package app.reward;

import android.content.Context;
import android.content.SharedPreferences;

public class AdRewardManager {
    /**
     * Must be set before the first getInstance, because the constructor reads preferences through
     * it.
     */
    public static Context appContext;
    public static AdRewardManager instance;
    public long startTime = 0;
    public RewardProvider adProvider;
    public SharedPreferences prefs;
    /**
     * Static and written directly by other classes, so every user reads the same period length.
     */
    public static long rewardDuration;

    public AdRewardManager() {
        UnityRewardProvider unityRewardProvider = new UnityRewardProvider();
        VungleRewardProvider vungleRewardProvider = new VungleRewardProvider();
        AppLovinRewardProvider appLovinRewardProvider = new AppLovinRewardProvider();
        // Unity first, then Vungle, then AppLovin when loading fails
        unityRewardProvider.fallback = vungleRewardProvider;
        vungleRewardProvider.fallback = appLovinRewardProvider;
        this.adProvider = unityRewardProvider;
        this.prefs = appContext.getSharedPreferences("no_ad", 0);
        rewardDuration = this.prefs.getLong("KEY_WATCH_AD_TIME", 0L);
        this.startTime = this.prefs.getLong("KEY_WATCH_AD_TIME_INIT", 0L);
        // Math.abs keeps the elapsed time positive even if the clock now reads earlier than the
        // stored start.
        long abs = Math.abs(System.currentTimeMillis() - this.startTime);
        long duration = rewardDuration;
        // Example: a 120000 ms period that started 200000 ms ago is cleared here. With a duration
        // of 0 no period exists and nothing is written.
        if (duration != 0 && abs > duration) {
            this.startTime = 0L;
            rewardDuration = 0L;
            this.prefs.edit().putLong("KEY_WATCH_AD_TIME", 0L).apply();
            this.prefs.edit().putLong("KEY_WATCH_AD_TIME_INIT", 0L).apply();
        }
    }

    public static AdRewardManager getInstance() {
        if (instance == null) {
            instance = new AdRewardManager();
        }
        return instance;
    }

    public long getRemainingTime() {
        long abs = Math.abs(System.currentTimeMillis() - this.startTime);
        long duration = rewardDuration;
        // Example: with 300000 ms earned and 100000 ms elapsed this returns 200000, and once the
        // elapsed time reaches the duration it returns 0.
        if (abs < duration) {
            return duration - abs;
        }
        return 0L;
    }

    public long getPendingWatchTime() {
        return this.prefs.getLong("KEY_WATCH_AD", 0L);
    }

    public boolean isAdFree() {
        long abs = Math.abs(System.currentTimeMillis() - this.startTime);
        long duration = rewardDuration;
        if (abs < duration) {
            return true;
        }
        // Stored state is cleared only when a period existed, so checking while idle writes
        // nothing.
        if (duration > 0) {
            rewardDuration = 0L;
            this.startTime = 0L;
            this.prefs.edit().putLong("KEY_WATCH_AD_TIME", 0L).apply();
            this.prefs.edit().putLong("KEY_WATCH_AD_TIME_INIT", 0L).apply();
        }
        return false;
    }
}
