/*
 * Load callback for the Vungle placement. After a load it plays the ad if Vungle reports the ad as
 * playable, and otherwise schedules VunglePlayRetry. A load error reports onAdFailed and moves on
 * to the fallback provider.
 */
package app.reward;

import android.app.Activity;

import app.util.ThreadUtils;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.Objects;

public class VungleLoadCallback implements LoadAdCallback {
    public final Activity activity;
    public final RewardProvider.Listener listener;
    public final VungleRewardProvider provider;

    public VungleLoadCallback(VungleRewardProvider vungleRewardProvider, RewardProvider.Listener listener, Activity activity) {
        this.provider = vungleRewardProvider;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (!Vungle.canPlayAd("VUNGLE_REWARD_PLACEMENT_ID")) {
            // not playable yet, try playing again in five seconds
            ThreadUtils.runDelayed(new VunglePlayRetry(this), 5000L);
            return;
        }
        VungleRewardProvider vungleRewardProvider = this.provider;
        Objects.requireNonNull(vungleRewardProvider);
        if (listener != null) {
            listener.onAdLoaded();
        }
        // No play settings are passed, and play events reach the listener through
        // VunglePlayCallback.
        Vungle.playAd("VUNGLE_REWARD_PLACEMENT_ID", null, new VunglePlayCallback(vungleRewardProvider, listener));
    }

    @Override
    public void onError(String placementId, VungleException vungleException) {
        if (listener != null) {
            listener.onAdFailed();
        }
        // In the chain AdRewardManager builds, this fallback is the AppLovin provider.
        RewardProvider rewardProvider = this.provider.fallback;
        if (rewardProvider != null) {
            rewardProvider.showAd(this.activity, this.listener);
        }
    }
}
