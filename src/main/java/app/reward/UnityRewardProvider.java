/*
 * First provider in the chain. It loads the Unity Ads placement "Rewarded_Android", shows it in
 * the given activity once loaded, and maps Unity's show events onto the listener. A failed load or
 * a failed show passes the same activity and listener to the fallback without calling onAdFailed,
 * so the listener next hears that provider's onLoadStarted.
 */
package app.reward;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityRewardProvider extends RewardProvider {
    @Override // app.reward.RewardProvider
    public void showAd(final Activity activity, final Listener listener) {
        if (listener != null) {
            listener.onLoadStarted();
        }
        UnityAds.load("Rewarded_Android", new IUnityAdsLoadListener() {
            @Override // com.unity3d.ads.IUnityAdsLoadListener
            public void onUnityAdsAdLoaded(String placementId) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                UnityAds.show(activity, "Rewarded_Android", new IUnityAdsShowListener() {
                    @Override // com.unity3d.ads.IUnityAdsShowListener
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        if (listener != null) {
                            listener.onRewardEarned();
                        }
                    }

                    @Override // com.unity3d.ads.IUnityAdsShowListener
                    public void onUnityAdsShowStart(String placementId) {
                        if (listener != null) {
                            listener.onAdStarted();
                        }
                    }

                    @Override // com.unity3d.ads.IUnityAdsShowListener
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                        // fallback is used without a null check, so this provider needs one set;
                        // AdRewardManager sets Vungle.
                        UnityRewardProvider.this.fallback.showAd(activity, listener);
                    }

                    @Override // com.unity3d.ads.IUnityAdsShowListener
                    public void onUnityAdsShowClick(String placementId) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                });
            }

            @Override // com.unity3d.ads.IUnityAdsLoadListener
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                // The load failure takes the same path as a show failure.
                UnityRewardProvider.this.fallback.showAd(activity, listener);
            }
        });
    }
}
