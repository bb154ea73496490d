/*
 * Holds static ad unit ids and AppLovin MAX helpers for rewarded and native ads. loadNativeAd
 * allows at most one request per 30 seconds and renders each native ad into a view built from a
 * layout binder. When adCacheEnabled is set, it stores the loaded ad keyed by its loader and
 * queues the view in nativeAdViews. takeNativeAdView hands out queued views one at a time and
 * starts a new load when the queue is empty. destroyNativeAds releases each cached ad and empties
 * both collections, and the static context is what the loader and view are built from.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.ad.StringCipher;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.downloademp4.run.musicmp3.music.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdManager {
    public static final String unitIdPrimary = StringCipher.decrypt("");

    /**
     * Resolved once when the class is initialized; loadNativeAd skips loading whenever this is
     * empty.
     */
    public static final String nativeUnitId = StringCipher.decrypt("");


    public static final String rewardedUnitId;
    public static final String defaultUnitId;
    public static final String bannerUnitId;

    static {
        // Assigned in a static initializer, so these final fields are set once when the class
        // loads.
        defaultUnitId = StringCipher.decrypt("");
        bannerUnitId = StringCipher.decrypt("");
        rewardedUnitId = StringCipher.decrypt("");
    }

    public static Context context;

    /**
     * Plain holder for an interstitial ad reference; InterstitialAdListener's constructor accepts
     * one but does not keep it.
     */
    public static class InterstitialAdHolder {
        public MaxInterstitialAd interstitialAd;
    }

    public static class RewardedAdHolder {
        public MaxRewardedAd rewardedAd;

        /**
         * Returns without loading when the decoded id is empty; otherwise gets the MAX rewarded
         * instance for that id, tied to the activity, and starts loading it. Exceptions are
         * printed, not thrown.
         */
        public void load(final Activity activity) {
            try {
                if (TextUtils.isEmpty(StringCipher.decrypt(""))) {
                    return;
                }
                this.rewardedAd = MaxRewardedAd.getInstance(StringCipher.decrypt(""), activity);
                this.rewardedAd.loadAd();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the ad only when load has created it and it reports ready; returns false before
         * load, while still loading, or on any exception, so a caller can fall back.
         */
        public boolean show() {
            try {
                if (this.rewardedAd != null && this.rewardedAd.isReady()) {
                    this.rewardedAd.showAd();
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public static void loadNativeAd() {
        long now = System.currentTimeMillis();
        // With the last load at 100000 ms and now at 120000 ms, the gap is 20000, below 30000, so
        // the call returns without loading; Math.abs also treats a clock set backwards as elapsed
        // time.
        boolean due = Math.abs(now - lastLoadTime) >= 30 * 1000;
        // The timestamp is updated before the unit id check and the load, so a skipped or failed
        // load still blocks the next 30 seconds.
        if (due) lastLoadTime = now;
        if (!due) {
            StringCipher.decrypt("");
            return;
        }
        if (TextUtils.isEmpty(nativeUnitId)) return;
        try {
            final MaxNativeAdLoader loader = new MaxNativeAdLoader(nativeUnitId, context);
            loader.setRevenueListener(ad -> {
                // Ad revenue paid. Use this callback to track user revenue.

            });

            loader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    super.onNativeAdLoaded(nativeAdView, ad);
                    StringCipher.decrypt("");
                    StringCipher.decrypt("");
                    // With caching off, the loaded ad and its view are dropped, so
                    // takeNativeAdView never receives them.
                    if (adCacheEnabled) {
                        try {
                            // Keyed by loader so destroyNativeAds can destroy each ad through the
                            // loader that produced it; each call creates a new loader, so each key
                            // holds one ad.
                            nativeAdsByLoader.put(loader, ad);
                            nativeAdViews.add(nativeAdView);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    super.onNativeAdLoadFailed(adUnitId, error);
                    if (error != null) {
                        StringCipher.decrypt("");
                        StringCipher.decrypt("");
                        StringCipher.decrypt("");
                        error.getMessage();
                    }
                }
            });

            // Native ad specific layout
            final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.fq)
                    .setTitleTextViewId(R.id.a1a)
                    .setBodyTextViewId(R.id.eg)
                    .setAdvertiserTextViewId(R.id.cv)
                    .setIconImageViewId(R.id.lo)
                    .setMediaContentViewGroupId(R.id.ps)
                    .setOptionsContentViewGroupId(R.id.t4)
                    .setCallToActionButtonId(R.id.gb).build();
            // The loader fills this fresh view through the binder's ids, and the filled view
            // arrives in onNativeAdLoaded.
            loader.loadAd(new MaxNativeAdView(binder, context));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at zero, so the first loadNativeAd call is due.
     */
    public static long lastLoadTime;

    public static final HashMap<MaxNativeAdLoader, MaxAd> nativeAdsByLoader = new HashMap<>();

    public static final ArrayList<MaxNativeAdView> nativeAdViews = new ArrayList<>();

    public static boolean adCacheEnabled = false;


    /**
     * Destroys each cached ad with its own loader, then clears the map and the view queue together
     * so they stay in step.
     */
    public static void destroyNativeAds() {
        try {
            for (MaxNativeAdLoader loader : nativeAdsByLoader.keySet()) {
                loader.destroy(nativeAdsByLoader.get(loader));
            }
            nativeAdsByLoader.clear();
            nativeAdViews.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two callers cannot take the same view. Removes and returns the first queued
     * view; on an empty queue it triggers loadNativeAd and returns null, so a view is available
     * only on a later call, after a load completes with caching on. A null entry at the head stays
     * in place and also yields null.
     */
    public static synchronized View takeNativeAdView() {
        try {
            if (nativeAdViews.iterator().hasNext()) {
                MaxNativeAdView view = nativeAdViews.iterator().next();
                if (view != null) {
                    nativeAdViews.remove(view);
                    return view;
                }
            } else {
                loadNativeAd();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;

    }

}
