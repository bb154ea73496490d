/*
 * Third provider in the chain. It loads a rewarded ad through RewardedAdHolder, shows the ad as
 * soon as it loads, and forwards the ad's events to the listener, which may be null. Load failures
 * and display failures both report onAdFailed and then pass the request to the fallback provider
 * when one is set.
 */
package app.reward;

import android.app.Activity;

import app.ads.AdManager.RewardedAdHolder;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class AppLovinRewardProvider extends RewardProvider {
    @Override // app.reward.RewardProvider
    public void showAd(final Activity activity, final RewardProvider.Listener listener) {
        if (listener != null) {
            listener.onLoadStarted();
        }
        final RewardedAdHolder rewardedAdHolder = new RewardedAdHolder();
        // The listener is built before loading but attached only after load() returns, and only if
        // the holder then has a MaxRewardedAd.
        MaxRewardedAdListener maxRewardedAdListener = new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                // A display failure takes the load-failure path, so it also reports onAdFailed and
                // reaches the fallback.
                onAdLoadFailed(null, maxError);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                // Showing directly from the load callback means no second call is needed to
                // display the ad.
                rewardedAdHolder.show();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                if (listener != null) {
                    listener.onAdFailed();
                }
                // AdRewardManager sets no fallback for this provider, so in that chain the
                // attempts end here.
                RewardProvider rewardProvider = AppLovinRewardProvider.this.fallback;
                if (rewardProvider != null) {
                    rewardProvider.showAd(activity, listener);
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdStarted();
                }
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                // The reward is granted on video completion; onUserRewarded above does nothing.
                if (listener != null) {
                    listener.onRewardEarned();
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        };
        rewardedAdHolder.load(activity);
        MaxRewardedAd maxRewardedAd = rewardedAdHolder.rewardedAd;
        if (maxRewardedAd != null) {
            maxRewardedAd.setListener(maxRewardedAdListener);
        }
    }
}
