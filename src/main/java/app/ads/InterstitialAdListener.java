/*
 * Interstitial MAX listener whose callbacks do nothing except on load failure, where it decodes
 * three strings and reads the error message, discarding every result.
 */
package app.ads;

import app.ad.StringCipher;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class InterstitialAdListener implements MaxAdListener {

    /**
     * The holder argument is accepted but not stored.
     */
    public InterstitialAdListener(final AdManager.InterstitialAdHolder interstitialAdHolder) {

    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // The null check guards the getMessage call below.
        if (error != null) {
            StringCipher.decrypt("");
            StringCipher.decrypt("");
            StringCipher.decrypt("");
            error.getMessage();
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    }

}
