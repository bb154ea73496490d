/*
 * Shows a Unity Ads placement on demand, unless the player is currently playing, so ads never
 * interrupt playback. When the show fails, it starts loading the same placement again. The two
 * placement ids are static, mutable and null until assigned, and showAd reads them at call time.
 */
package app.player;

import android.app.Activity;

import app.ad.StringCipher;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsHelper {
    public static final String placeholderId = "";
    /**
     * Placement used by showAd and reloaded after a failed show.
     */
    public static String showPlacementId;
    /**
     * Placement reloaded by AdReloadShowListener and UnityShowListenerWrapper after a failed show.
     */
    public static String loadPlacementId;

    public static void showAd(final Activity activity) {
        try {
            // No ad is shown while PlayerController reports playback in progress.
            if (PlayerController.getInstance().isPlaying()) {
                return;
            }
            UnityAds.show(activity, showPlacementId, new IUnityAdsShowListener() {
                public void onUnityAdsShowStart(String placementId) {
                }

                public void onUnityAdsShowClick(String placementId) {
                }

                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    StringCipher.decrypt("");
                    StringCipher.decrypt("");
                    // Reloads the placement that failed to show, so the next showAd call has a
                    // chance to find an ad ready. The load's own outcome is ignored.
                    UnityAds.load(UnityAdsHelper.showPlacementId, new IUnityAdsLoadListener() {
                        public void onUnityAdsAdLoaded(String placementId) {
                        }

                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        }
                    });
                }

                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
