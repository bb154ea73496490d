/*
 * Listener for the gate's AppLovin rewarded video: only onUserRewarded acts, by calling
 * RewardGate.onRewarded to start the song's download. The load, display, hide, click and failure
 * callbacks do nothing, so a failure shows no message from here.
 */
package app.music.dialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

// The reward gate's AppLovin rewarded video: the reward downloads the gate's song.
public final class MaxRewardListener implements MaxRewardedAdListener {
    public final RewardGate gate;

    public MaxRewardListener(RewardGate gate) {
        this.gate = gate;
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Runs once the reward is granted; onRewarded does its work on a background thread, so
        // this callback returns at once.
        gate.onRewarded();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
