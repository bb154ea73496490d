/*
 * Wraps a reward listener. Each callback goes first to the optional delegate, and rewards and
 * clicks also add earned time to the KEY_WATCH_AD preference. That total only grows here;
 * WatchAdClickListener later moves it into a running ad-free period and resets it to zero.
 */
package app.reward;

public class RewardTimeListener implements RewardProvider.Listener {
    public final RewardProvider.Listener delegate;
    public final AdRewardManager manager;

    @Override // app.reward.RewardProvider.Listener
    public void onRewardEarned() {
        RewardProvider.Listener listener = this.delegate;
        if (listener != null) {
            listener.onRewardEarned();
        }
        AdRewardManager adRewardManager = this.manager;
        // Locking on the manager makes each read-and-add one step, so a reward and a click
        // together add both amounts: 0 + 120000 + 300000 = 420000 ms.
        synchronized (adRewardManager) {
            // a watched ad adds two minutes of ad-free time
            long pendingTime = adRewardManager.prefs.getLong("KEY_WATCH_AD", 0L) + 120000;
            adRewardManager.prefs.edit().putLong("KEY_WATCH_AD", pendingTime).apply();
        }
    }

    @Override // app.reward.RewardProvider.Listener
    public void onAdClicked() {
        RewardProvider.Listener listener = this.delegate;
        if (listener != null) {
            listener.onAdClicked();
        }
        AdRewardManager adRewardManager = this.manager;
        synchronized (adRewardManager) {
            // a clicked ad adds five minutes of ad-free time
            long pendingTime = adRewardManager.prefs.getLong("KEY_WATCH_AD", 0L) + 300000;
            // apply updates the in-memory value at once and saves to disk later, so the next
            // getLong already sees the new total.
            adRewardManager.prefs.edit().putLong("KEY_WATCH_AD", pendingTime).apply();
        }
    }

    /**
     * The delegate may be null, but the manager is dereferenced without a check.
     */
    public RewardTimeListener(AdRewardManager adRewardManager, RewardProvider.Listener listener) {
        this.manager = adRewardManager;
        this.delegate = listener;
    }

    @Override // app.reward.RewardProvider.Listener
    public void onAdStarted() {
        RewardProvider.Listener listener = this.delegate;
        if (listener != null) {
            listener.onAdStarted();
        }
    }

    @Override // app.reward.RewardProvider.Listener
    public void onLoadStarted() {
        RewardProvider.Listener listener = this.delegate;
        if (listener != null) {
            listener.onLoadStarted();
        }
    }

    @Override // app.reward.RewardProvider.Listener
    public void onAdLoaded() {
        RewardProvider.Listener listener = this.delegate;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override // app.reward.RewardProvider.Listener
    public void onAdFailed() {
        RewardProvider.Listener listener = this.delegate;
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
