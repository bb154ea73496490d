/*
 * Static wrappers around the Vungle SDK for native, interstitial and full-screen ads, driven by
 * the static placement id fields. Each method checks that its placement id is non-empty, and
 * loadInterstitial and playAd also require MyApp.enabled. Exceptions are printed and turned into a
 * null or false result. loadInterstitial reports its outcome through an AdLoadCallback, and playAd
 * shows a ready ad for playPlacementId with a muted config.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.ad.StringCipher;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;
import com.solrira.homemp3.MyApp;

public class VungleAds {
    public static final String TAG = "";

    /**
     * Both start empty, so loadNativeAd and playAd return early until they are assigned.
     */
    public static String playPlacementId = "";
    public static String nativePlacementId = "";
    public static Context context;

    /**
     * Result hooks for loadInterstitial: onLoaded runs from the SDK's load callback and onFailed
     * from its error callback.
     */
    public interface AdLoadCallback {
        void onLoaded();

        void onFailed();
    }

    /**
     * Requests a muted medium-rectangle native ad for nativePlacementId; returns null when the id
     * is empty or the SDK call throws.
     */
    public static VungleNativeAd loadNativeAd(final PlayAdCallback adCallback) {
        if (TextUtils.isEmpty(VungleAds.nativePlacementId)) return null;
        try {
            final AdConfig config = new AdConfig();
            config.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
            config.setMuted(true);
            return Vungle.getNativeAd(VungleAds.nativePlacementId, config, adCallback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The return value only says whether a load request was issued, meaning the SDK is initialized
     * and the id is non-empty; the load result arrives later through callback, which may be null.
     */
    public static boolean loadInterstitial(final String placementId, final AdLoadCallback callback) {
        try {
            if (!MyApp.enabled) return false;
            if (Vungle.isInitialized()) {
                if (!TextUtils.isEmpty(placementId)) {
                    Vungle.loadAd(placementId, new LoadAdCallback() {
                        @Override
                        public void onAdLoad(final String placementId) {
                            StringCipher.decrypt("");
                            if (callback != null) callback.onLoaded();
                        }

                        @Override
                        public void onError(final String placementId, final VungleException exception) {
                            StringCipher.decrypt("");
                            exception.getMessage();
                            if (callback != null) callback.onFailed();
                        }
                    });
                }
            }
            // Repeats the conditions that gated loadAd instead of recording whether it ran.
            return Vungle.isInitialized() && !TextUtils.isEmpty(placementId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Plays the ad of the play placement when one is ready.
     */

    public static boolean playAd() {
        // An empty id or MyApp.enabled being false returns false without touching the SDK.
        if (TextUtils.isEmpty(VungleAds.playPlacementId)) return false;
        if (!MyApp.enabled) return false;
        try {
            // Playback starts only when the SDK reports an ad ready for this placement; otherwise
            // the method falls through to false.
            if (Vungle.canPlayAd(VungleAds.playPlacementId)) {
                final AdConfig config = new AdConfig();
                config.setMuted(true);
                // All playback callbacks are empty, so returning true only means playback was
                // started, not that it finished or rewarded.
                Vungle.playAd(VungleAds.playPlacementId, config, new PlayAdCallback() {
                    @Override
                    public void creativeId(final String id) {
                    }

                    @Override
                    public void onAdStart(final String placementReferenceId) {
                    }

                    @Override
                    public void onAdViewed(final String placementReferenceId) {
                    }

                    @Override
                    public void onAdEnd(final String placementReferenceId) {
                    }

                    @Override
                    public void onAdEnd(final String placementReferenceId, final boolean completed, final boolean isCTAClicked) {
                    }

                    @Override
                    public void onAdClick(final String placementReferenceId) {
                    }

                    @Override
                    public void onAdRewarded(final String placementReferenceId) {
                    }

                    @Override
                    public void onAdLeftApplication(final String placementReferenceId) {
                    }

                    @Override
                    public void onError(final String placementReferenceId, final VungleException exception) {
                    }
                });
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

}
