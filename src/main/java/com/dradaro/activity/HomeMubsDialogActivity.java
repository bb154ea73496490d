/*
 * Full-screen dialog that runs a star animation while a native ad loads in the background, then
 * shows the ad and a close button. onCreate registers this activity as the callback on the MyApp
 * instance held by AdManager and starts NativeAdTask, and onLoadSuccess receives the ad view.
 * onDestroy unregisters the callback and ends display of the stored native ad. onPause and
 * onResume stop and restart the stars.
 */
package com.dradaro.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.downloademp4.run.musicmp3.music.R;
import com.dradaro.view.StarView;
import com.solrira.homemp3.MyApp;

import app.ad.core.NativeAdTask;
import ads.AdManager;
import ads.AdListeners;
import app.util.ThreadUtils;

public class HomeMubsDialogActivity extends Activity implements AdListeners.OnLoadListener {
    public boolean adLoaded = false;

    public ViewGroup adContainer;

    public CardView cardContainer;

    public StarView starView;

    public View closeButton;

    public Handler handler = new Handler();
    /**
     * Each tick adds 25 stars and reposts itself after 200 ms. The repost happens before the
     * check, so removeCallbacksAndMessages also cancels it once getStarNums reaches 100.
     */
    public Runnable starTicker = new Runnable() {
        @Override
        public void run() {
            if (!starView.isAnimating()) {
                starView.startStars();
            }
            starView.addStars(25);
            handler.postDelayed(this, 200);
            if (starView.getStarNums() >= 100) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    public static final int STATUS_BAR_COLOR = Color.TRANSPARENT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any Throwable during setup is printed and the activity finishes.
        try {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(STATUS_BAR_COLOR);
            setContentView(R.layout.a9);

            adContainer = findViewById(R.id.cg);
            starView = findViewById(R.id.yp);
            handler.postDelayed(starTicker, 0);

            // The listener must be a MyApp because it is cast. Without a listener, no ad task is
            // started.
            if (AdManager.getInstance().listener != null) {
                MyApp app = (MyApp) AdManager.getInstance().listener;
                app.callback = this;
                ThreadUtils.execute(new NativeAdTask(app));
            }
            closeButton = findViewById(R.id.fp);
            // Stays hidden until onLoadSuccess shows it.
            closeButton.setVisibility(View.GONE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            cardContainer = findViewById(R.id.h4);

        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (starView != null) {
            starView.stopStars();
            starView = null;
        }
        // Clears any pending tick, which would otherwise use the starView that was just set to
        // null.
        handler.removeCallbacksAndMessages(null);
        if (AdManager.getInstance().listener != null) {
            MyApp app = (MyApp) AdManager.getInstance().listener;
            app.callback = null;
            // Ends display of the native ad kept on MyApp and drops the reference; failures are
            // only printed.
            if (app.nativeAd != null) {
                try {
                    app.nativeAd.finishDisplayingAd();
                    app.nativeAd = null;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (starView != null && starView.isAnimating()) {
            if (starView.animator.isRunning()) {
                starView.animator.cancel();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.ae);
    }

    /**
     * Once an ad is loaded, back is ignored, leaving the close button as the way out.
     */
    @Override
    public void onBackPressed() {
        if (!adLoaded) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadSuccess(View ad) {
        // A result that arrives after finishing has started is dropped.
        if (isFinishing()) return;
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.addView(ad);
                adLoaded = true;
                closeButton.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (starView != null) {
            starView.startStars();
        }
    }
}
