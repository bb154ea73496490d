/*
 * Maps Vungle play events onto a reward listener, which may be null. Start, one-argument end,
 * click and error are forwarded, and the other callbacks are ignored.
 */
package app.reward;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VunglePlayCallback implements PlayAdCallback {
    public final RewardProvider.Listener listener;

    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
    }

    @Override
    public void onAdLeftApplication(String placementId) {
    }

    @Override
    public void onAdRewarded(String placementId) {
    }

    @Override
    public void creativeId(String creativeId) {
    }

    /**
     * The provider argument is not stored.
     */
    public VunglePlayCallback(VungleRewardProvider vungleRewardProvider, RewardProvider.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdStart(String placementId) {
        if (listener != null) {
            listener.onAdStarted();
        }
    }

    @Override
    public void onAdEnd(String placementId) {
        // The reward comes from this one-argument onAdEnd. The three-argument form is empty, so
        // the completed and clicked flags are never read.
        if (listener != null) {
            listener.onRewardEarned();
        }
    }

    @Override
    public void onAdClick(String placementId) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onError(String placementId, VungleException vungleException) {
        // A play error reports failure but, unlike a load error, does not move on to another
        // provider.
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdViewed(String placementId) {
    }
}
