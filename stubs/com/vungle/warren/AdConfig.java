// Stand-in for the Vungle SDK 6 (com.vungle.warren.AdConfig): settings of an ad to play.
package com.vungle.warren;

public class AdConfig {
    public AdSize adSize;
    public boolean muted;

    public enum AdSize {
        VUNGLE_MREC
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
