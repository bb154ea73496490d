/*
 * MAX ad view listener that hides the ad's container when an ad fails to load, so an empty slot
 * takes no layout space; all other callbacks do nothing.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.lang.ref.WeakReference;

public class AdViewListener implements MaxAdViewAdListener {
    /**
     * Weak so the listener does not keep the container's view tree alive; it is cast to ViewGroup
     * when used.
     */
    public final WeakReference container;

    public AdViewListener(WeakReference container) {
        this.container = container;
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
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
        // Hiding is skipped when no reference was given or the container has been collected.
        if (container != null && container.get() != null) {
            ((ViewGroup) container.get()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
    }
}
