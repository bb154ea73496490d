/*
 * Handles the gate's Unity video: only a COMPLETED show calls RewardGate.onRewarded, so a skipped
 * video starts no download. A show failure shows a toast, and start and click callbacks are
 * ignored.
 */
package app.music.dialog;

import com.downloademp4.run.musicmp3.music.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.player.MusicUtils;

// The reward gate's Unity rewarded video: watched to its end, it downloads the gate's song.
public class UnityRewardListener implements IUnityAdsShowListener {
    public final RewardGate gate;

    public UnityRewardListener(RewardGate gate) {
        this.gate = gate;
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Any other completion state, such as SKIPPED, ends here with no reward.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            gate.onRewarded();
        }
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        MusicUtils.showToastRes(R.string.j0);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }
}
