// Stand-in for the Vungle SDK 6 (com.vungle.warren.Vungle): initialises locally, never fills. Loads, plays and native
// ads report the failure to the callback on the main thread; canPlayAd answers false. Opens no connection.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

public class Vungle {
    private static volatile boolean initialized;

    public static void init(String appId, Context context, final InitCallback callback) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(placementId, new VungleException("No ads to serve")));
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(placementId, new VungleException("No ads to serve")));
    }

    public static VungleNativeAd getNativeAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(placementId, new VungleException("No ads to serve")));
        }
        return null;
    }
}
