package app.reward;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VunglePlayCallback implements PlayAdCallback {
    public final RewardProvider.Listener listener;

    @Override
    public void onAdEnd(String str, boolean z, boolean z2) {
    }

    @Override
    public void onAdLeftApplication(String str) {
    }

    @Override
    public void onAdRewarded(String str) {
    }

    @Override
    public void creativeId(String str) {
    }

    public VunglePlayCallback(VungleRewardProvider vungleRewardProvider, RewardProvider.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdStart(String str) {
        RewardProvider.Listener listener = this.listener;
        if (listener != null) {
            listener.onAdStarted();
        }
    }

    @Override
    public void onAdEnd(String str) {
        RewardProvider.Listener listener = this.listener;
        if (listener != null) {
            listener.onRewardEarned();
        }
    }

    @Override
    public void onAdClick(String str) {
        RewardProvider.Listener listener = this.listener;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onError(String str, VungleException vungleException) {
        RewardProvider.Listener listener = this.listener;
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    @Override
    public void onAdViewed(String str) {
    }
}
