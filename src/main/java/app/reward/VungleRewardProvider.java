/*
 * Second provider in the chain. It plays the Vungle placement at once if it is already playable,
 * and otherwise loads it and leaves VungleLoadCallback to play it or fall back.
 */
package app.reward;

import android.app.Activity;

import com.vungle.warren.Vungle;

public class VungleRewardProvider extends RewardProvider {
    @Override // app.reward.RewardProvider
    public void showAd(Activity activity, RewardProvider.Listener listener) {
        if (listener != null) {
            listener.onLoadStarted();
        }
        if (!Vungle.canPlayAd("VUNGLE_REWARD_PLACEMENT_ID")) {
            // The callback carries this provider, the listener and the activity so that it can
            // reach the fallback.
            Vungle.loadAd("VUNGLE_REWARD_PLACEMENT_ID", new VungleLoadCallback(this, listener, activity));
        } else {
            if (listener != null) {
                listener.onAdLoaded();
            }
            Vungle.playAd("VUNGLE_REWARD_PLACEMENT_ID", null, new VunglePlayCallback(this, listener));
        }
    }
}
