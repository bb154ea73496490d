/*
 * Unity Ads show listener that reacts only to a failed show, by starting a fresh load of the
 * placement in UnityAdsHelper.loadPlacementId so a later show has an ad ready; start, click and
 * completion events do nothing.
 */
package app.player;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class AdReloadShowListener implements IUnityAdsShowListener {
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // The reload's listener has empty callbacks, so whether this load succeeds or fails is not
        // acted on here.
        UnityAds.load(UnityAdsHelper.loadPlacementId, new IUnityAdsLoadListener() {
            public void onUnityAdsAdLoaded(String placementId) {
            }

            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            }
        });
    }

    public void onUnityAdsShowStart(String placementId) {
    }

    public void onUnityAdsShowClick(String placementId) {
    }

    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
    }
}
