package app.ad.core;

import android.os.Handler;
import android.os.Looper;

import app.ads.VungleAds;
import com.solrira.homemp3.MyApp;
import com.vungle.warren.VungleNativeAd;

// Loads the Vungle native ad into MyApp.nativeAd and hands its view to MyApp.callback on the main thread.
public class NativeAdTask implements Runnable {
    public final MyApp app;

    public NativeAdTask(MyApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        final VungleNativeAd nativeAd = VungleAds.loadNativeAd(null);
        if (nativeAd == null) return;
        app.nativeAd = nativeAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (app.callback != null) {
                    app.callback.onLoadSuccess(nativeAd.renderNativeView());
                }
            }
        });
    }
}
