/*
 * Full-screen dialog that presents the ad item in the static currentAd, which must be set before
 * launch because onCreate reads it through bindViews. It fills in the icon, title, a five-star
 * rating and the description, and plays the same timed star animation as the native-ad dialog.
 * Tapping the icon or the us view records the package time, removes the item from the AdManager
 * picker and opens its package. The close view only records the time and finishes.
 */
package com.dradaro.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.dradaro.StarLeveView;
import com.dradaro.view.StarView;

import app.player.MusicUtils;

import com.bumptech.glide.Glide;
import ads.AdManager;
import ads.model.AdItem;

import java.util.Objects;

public class MYInsAdDialogActivity extends Activity {

    public static AdItem currentAd;

    public View adView;

    public StarView starView;

    public Handler handler = new Handler();

    /**
     * Adds 25 stars every 200 ms. Because the repost comes before the check,
     * removeCallbacksAndMessages cancels the next tick once the count reaches 100.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            setContentView(R.layout.gq);

            adView = findViewById(R.id.h4);
            // A null currentAd makes bindViews throw here, which the surrounding catch turns into
            // finish.
            bindViews();
            starView = findViewById(R.id.yp);
            handler.postDelayed(starTicker, 0);

        } catch (Throwable e) {
            e.printStackTrace();
            finish();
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

    public final void bindViews() {
        findViewById(R.id.mt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicUtils.savePackageTime(currentAd.package_name, MusicUtils.currentTime());
                MYInsAdDialogActivity.this.finish();
                Objects.requireNonNull(AdManager.getInstance());
            }
        });
        // item is a snapshot used for text binding, while both click listeners read currentAd
        // again at tap time.
        final AdItem item = currentAd;
        ImageView iconView = findViewById(R.id.uq);
        if (!TextUtils.isEmpty(currentAd.icon_url)) {
            // Loads through the application context and shows r6 until the image arrives. With an
            // empty URL no load is started.
            Glide.with(AdManager.appContext).load(item.icon_url).placeholder(R.drawable.r6).into(iconView);
        }
        iconView.setOnClickListener(adClickListener);

        TextView textViewTitle = findViewById(R.id.mr);
        textViewTitle.setText(item.title);

        // This local StarLeveView shadows the starView field, which has type StarView.
        StarLeveView starView = this.findViewById(R.id.ur);
        // Always five filled stars, whatever the item.
        starView.setRating(5);

        TextView descView = this.findViewById(R.id.up);
        descView.setText(item.description);

        this.findViewById(R.id.us).setOnClickListener(adClickListener);

        Objects.requireNonNull(AdManager.getInstance());
    }

    public View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MusicUtils.savePackageTime(currentAd.package_name, MusicUtils.currentTime());
            AdManager.getInstance().picker.remove(currentAd);
            MusicUtils.openPackage(currentAd.package_name);
            finish();
            Objects.requireNonNull(AdManager.getInstance());
        }
    };

    /**
     * Exit plays animation ae, with no enter animation for the screen underneath.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.ae);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(AdManager.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (starView != null) {
            starView.stopStars();
            starView = null;
        }
        // Stops pending ticks, which would otherwise use the starView that was just set to null.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (starView != null) {
            starView.startStars();
        }
    }
}
