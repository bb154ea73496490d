/*
 * A delayed second attempt scheduled by VungleLoadCallback. It reads the provider and listener
 * from that callback, reports onAdLoaded and plays the placement once, without checking canPlayAd
 * and without scheduling another retry.
 */
package app.reward;

import com.vungle.warren.Vungle;

import java.util.Objects;

public class VunglePlayRetry implements Runnable {
    public final VungleLoadCallback loadCallback;

    @Override // java.lang.Runnable
    public void run() {
        VungleRewardProvider vungleRewardProvider = this.loadCallback.provider;
        RewardProvider.Listener listener = this.loadCallback.listener;
        Objects.requireNonNull(vungleRewardProvider);
        if (listener != null) {
            listener.onAdLoaded();
        }
        Vungle.playAd("VUNGLE_REWARD_PLACEMENT_ID", null, new VunglePlayCallback(vungleRewardProvider, listener));
    }

    public VunglePlayRetry(VungleLoadCallback vungleLoadCallback) {
        this.loadCallback = vungleLoadCallback;
    }
}
