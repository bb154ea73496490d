/*
 * Implements VungleAds.AdLoadCallback with empty methods, for callers that need no load result.
 */
package app.ads;

public class NoOpAdLoadCallback implements VungleAds.AdLoadCallback {
    @Override
    public void onLoaded() {
    }

    @Override
    public void onFailed() {
    }
}
