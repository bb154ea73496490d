// Stand-in for the Vungle SDK 6 (com.vungle.warren.VungleNativeAd): a native ad and its view; this stand-in never hands one out.
package com.vungle.warren;

import android.view.View;

public interface VungleNativeAd {
    View renderNativeView();

    void finishDisplayingAd();
}
