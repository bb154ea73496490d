/*
 * Rating prompt activity, with static helpers that decide whether to show it and launch it.
 * shouldPrompt compares a counter in default SharedPreferences against a stored threshold and
 * bumps the counter whenever it allows a prompt. startRating and startRatingWithMessage launch
 * only when shouldPrompt allows it, while startRatingDialog always launches. The activity reports
 * reject or five-star choices through MediaHelper. On the five-star path it also opens a store
 * page for this package and stores a boolean flag.
 */
package com.norsarix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.store.MediaHelper;

import java.util.Objects;

public class HomeRateActivity extends Activity {

    public static final String EXTRA_TITLE = StringCipher.decrypt("");

    public static final String EXTRA_MESSAGE = StringCipher.decrypt("");

    /**
     * Set as a side effect of shouldPrompt, so it holds the threshold last read there (default 1)
     * and is 0 before any call.
     */
    public static int threshold;

    public static RateListener listener;

    public String title;

    public String message;

    public boolean animateFinish = true;

    public int enterAnimation;

    public int exitAnimation;


    public interface RateListener {
    }


    /**
     * With nothing stored, count is 0 and threshold is 1: 0 < 1, so incrementCount(0) writes 1 and
     * true is returned. A stored count at or above the threshold returns false without writing
     * anything.
     */
    public static boolean shouldPrompt(Context context) {
        int count = PreferenceManager.getDefaultSharedPreferences(context).getInt(StringCipher.decrypt(""), 0);
        threshold = PreferenceManager.getDefaultSharedPreferences(context).getInt(StringCipher.decrypt(""), 1);
        if (count < (threshold)) {
            incrementCount(count, context);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a8);

        try {
            // Reads the theme's window animation style, then the close enter and exit animations
            // from that style. If the lookup fails, both stay 0.
            TypedArray arr = getTheme().obtainStyledAttributes(new int[] {
                    android.R.attr.windowAnimationStyle
            });
            int windowAnimationStyleResId = arr.getResourceId(0, 0);
            arr.recycle();
            arr = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[] {
                    android.R.attr.activityCloseEnterAnimation,
                    android.R.attr.activityCloseExitAnimation
            });
            enterAnimation = arr.getResourceId(0, 0);
            exitAnimation = arr.getResourceId(1, 0);
            arr.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (getIntent() != null) {
            title = getIntent().getStringExtra(EXTRA_TITLE);
            message = getIntent().getStringExtra(EXTRA_MESSAGE);
        }

        TextView titleView = findViewById(R.id.a1b);
        // Without a title extra, the title is string n5 formatted with the app name. The message
        // view changes only when a non-empty message is given.
        titleView.setText(TextUtils.isEmpty(title) ? String.format(getString(R.string.n5), getString(R.string.app_name)) : title);
        TextView messageView = findViewById(R.id.gw);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        findViewById(R.id.fn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if listener is not a MyApp.RateCallback.
                if (listener != null) {
                    Objects.requireNonNull((MyApp.RateCallback) listener);
                    MediaHelper.trackEvent("reject");
                }
                finish();
            }
        });
    }

    public void onRatingButton1to4Clicked(View v) {
        if (listener != null) {
            Objects.requireNonNull((MyApp.RateCallback) listener);
            MediaHelper.trackEvent("reject");
        }
        // Setting animateFinish to false makes finish skip the theme close animation.
        animateFinish = false;
        finish();
    }

    /**
     * Finishes first, then tries an intent limited to one package. If that intent resolves to
     * nothing, it builds a second intent without a package and starts it only if that one
     * resolves.
     */
    public void onRatingButtonClicked(View v) {
        if (listener != null) {
            Objects.requireNonNull((MyApp.RateCallback) listener);
            MediaHelper.trackEvent("five_start");
        }
        animateFinish = false;
        finish();
        try {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            Intent intent = new Intent(StringCipher.decrypt(""));
            intent.setData(Uri.parse(StringCipher.decrypt("") + appPackageName));
            intent.setPackage(StringCipher.decrypt(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent = new Intent(StringCipher.decrypt(""));
                intent.setData(Uri.parse(StringCipher.decrypt("") + appPackageName));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Writes threshold + 2 to the counter, e.g. 3 for the default threshold of 1, which puts
        // it above the threshold shouldPrompt last read.
        incrementCount(threshold + 1, getApplication());
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().
                putBoolean(StringCipher.decrypt(""), true).apply();

    }

    /**
     * Returns true whenever shouldPrompt allowed a prompt, even if starting the activity then
     * throws. NEW_TASK lets a non-activity context start it.
     */
    public static boolean startRating(Context context) {
        try {
            if (!shouldPrompt(context)) {
                return false;
            }
            Intent intent = new Intent(context, HomeRateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean startRatingWithMessage(Context context, String title, String message) {
        try {
            if (!shouldPrompt(context)) {
                return false;
            }

            Intent intent = new Intent(context, HomeRateActivity.class);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_MESSAGE, message);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Skips shouldPrompt, so neither the counter nor threshold changes.
     */
    public static boolean startRatingDialog(Context context) {
        try {
            Intent intent = new Intent(context, HomeRateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Stores the given count plus one, not the stored value plus one, so the caller chooses the
     * base.
     */
    public static void incrementCount(int count, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(StringCipher.decrypt(""), 1 + count);
        editor.apply();
    }

    @Override
    public void finish() {
        super.finish();
        if (animateFinish) {
            overridePendingTransition(enterAnimation, exitAnimation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onDismissButtonClicked(View v) {
        finish();
    }

    /**
     * Back goes through the overridden finish, so the close animation rule still applies, and the
     * key event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
