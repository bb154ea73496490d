package app.reward;

import android.app.Activity;

public abstract class RewardProvider {
    // tried when this provider fails to load an ad
    public RewardProvider fallback;

    public abstract void showAd(Activity activity, Listener listener);

    public interface Listener {
        void onLoadStarted();

        void onAdLoaded();

        void onAdFailed();

        void onAdStarted();

        void onRewardEarned();

        void onAdClicked();
    }
}
