/*
 * Forwards each Unity Ads show event to an optional wrapped listener. On a failed show it also
 * reloads the placement in UnityAdsHelper.loadPlacementId. The wrapped listener is notified first,
 * then the reload starts, so the wrapped listener's failure handling runs before any new load is
 * requested.
 */
package app.player;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityShowListenerWrapper implements IUnityAdsShowListener {
    /**
     * May be null. Each callback checks this field and then only does its own work, which is a
     * reload on failure and nothing for the other events.
     */
    public final IUnityAdsShowListener wrappedListener;

    public UnityShowListenerWrapper(IUnityAdsShowListener listener) {
        wrappedListener = listener;
    }

    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        if (wrappedListener != null) {
            wrappedListener.onUnityAdsShowFailure(placementId, error, message);
        }
        // The reload always targets loadPlacementId, not the placementId that failed. Its load
        // callbacks are empty.
        UnityAds.load(UnityAdsHelper.loadPlacementId, new IUnityAdsLoadListener() {
            public void onUnityAdsAdLoaded(String placementId) {
            }

            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            }
        });
    }

    public void onUnityAdsShowStart(String placementId) {
        if (wrappedListener != null) {
            wrappedListener.onUnityAdsShowStart(placementId);
        }
    }

    public void onUnityAdsShowClick(String placementId) {
        if (wrappedListener != null) {
            wrappedListener.onUnityAdsShowClick(placementId);
        }
    }

    /**
     * Completion is only forwarded. No reload or other follow-up happens after a finished ad.
     */
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        if (wrappedListener != null) {
            wrappedListener.onUnityAdsShowComplete(placementId, state);
        }
    }
}
