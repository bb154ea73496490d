/*
 * Unity Ads load listener that ignores successful loads and, on a failed load, only makes a
 * StringCipher.decrypt call whose result is discarded.
 */
package app.player;

import app.ad.StringCipher;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class UnityLoadListener implements IUnityAdsLoadListener {

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        StringCipher.decrypt("");
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {}
}
