/*
 * Launch screen that follows one of two paths, chosen by the KEY_START_INDEX preference, which
 * defaults to true. On the first path, bindUI shows the fw layout, queries the install referrer
 * once, and keeps the yu button disabled behind the uc view. initData re-enables it after 1.5
 * seconds; tapping it opens the main screen and sets the preference to false. On later launches
 * the fx layout is shown instead, UMConfigure is initialised if not already done, and
 * LaunchMainActivityTask runs after one second.
 */
package com.solrira.homemp3.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.downloademp4.run.musicmp3.music.R;
import com.umeng.commonsdk.UMConfigure;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.PlaybackFlags;
import app.data.store.MediaHelper;
import app.player.MusicUtils;
import app.player.InstallReferrerListener;
import app.player.PlayerSettings;
import app.player.PrefsManager;
import app.task.LaunchMainActivityTask;
import app.task.SplashPresenter;
import app.ui.base.LayoutPresenterActivity;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.android.installreferrer.api.InstallReferrerClient;

public class SplashActivity extends LayoutPresenterActivity {

    public static final int initialIndex = 0;

    @Override
    public void bindUI(View rootView) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(MyApp.appContext, R.color.iu));

        // On Android 6.0 and above, the runtime permission request with code 101 is made whenever
        // MediaHelper reports that storage permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !MediaHelper.hasStoragePermission(MyApp.appContext)) {
            ActivityCompat.requestPermissions(this, new String[]{StringCipher.decrypt("")}, 101);
        }
        if(PrefsManager.getInstance(MyApp.appContext).getBoolean(PlayerSettings.KEY_START_INDEX, true)){
            findViewById(R.id.fx).setVisibility(View.GONE);
            findViewById(R.id.fw).setVisibility(View.VISIBLE);
            // The one-time flag is cleared before the connection attempt, so the referrer is
            // requested at most once even if the connect throws.
            if(PrefsManager.getInstance(MyApp.appContext).prefs.getBoolean(StringCipher.decrypt(""), true)){
                PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), false);
                InstallReferrerClient installReferrerClient;
                try {
                    Context applicationContext = MyApp.appContext;
                    if (applicationContext == null) {
                        // This throw is caught below and only printed, so a missing context just
                        // skips the referrer query.
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    installReferrerClient = InstallReferrerClient.newBuilder(applicationContext).build();
                    installReferrerClient.startConnection(new InstallReferrerListener(installReferrerClient));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            findViewById(R.id.yu).setClickable(false);
            findViewById(R.id.uc).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.fx).setVisibility(View.VISIBLE);
            findViewById(R.id.fw).setVisibility(View.GONE);
            SplashPresenter presenter = (SplashPresenter) getPresenter();
            if (!SplashPresenter.umengInitialized) {
                UMConfigure.init(MyApp.appContext, "", "google_play", 1, null);
            }
            // A one-second delay on the main handler before LaunchMainActivityTask runs, given the
            // presenter and this activity.
            MusicUtils.mainHandler.postDelayed(new LaunchMainActivityTask(presenter, this), 1000);
        }
    }

    @Override
    public void initData() {
        // Only the first-launch path gets the delayed unlock, the click handler and the saved
        // timestamp.
        if(PrefsManager.getInstance(MyApp.appContext).getBoolean(PlayerSettings.KEY_START_INDEX, true)){
            findViewById(R.id.uc).postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.uc).setVisibility(View.GONE);
                    findViewById(R.id.yu).setClickable(true);
                }
            }, 1500);
            findViewById(R.id.yu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SplashActivity activity = SplashActivity.this;
                    // Which main screen opens is decided by PlaybackFlags.isBusy at the moment of
                    // the tap: MainActivity when busy, otherwise CoolMainMusicActivity.
                    activity.startActivity(PlaybackFlags.getInstance().isBusy()
                            ? new Intent(activity, MainActivity.class)
                            : new Intent(activity, CoolMainMusicActivity.class));
                    activity.overridePendingTransition(0, R.anim.ad);
                    activity.finish();
                    // Setting the flag to false sends every later launch down the timed path in
                    // bindUI. Setting umengInitialized to true keeps that path from calling
                    // UMConfigure.init a second time.
                    PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_START_INDEX, false);
                    UMConfigure.init(MyApp.appContext, "", "google_play", 1, null);
                    SplashPresenter.umengInitialized = true;
                }
            });
            long millis = System.currentTimeMillis();
            // The current time in milliseconds is stored under a decrypted preference key each
            // time this path's initData runs.
            PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), millis);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hf;
    }

    @Override
    public Object createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void finish() {
        // The ae exit animation is set before the base finish, with no enter animation.
        overridePendingTransition(0, R.anim.ae);
        super.finish();
    }


    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Moves the fw container down by the navigation bar height, using a copy of its current
        // layout params with a new top margin. The layout is left unchanged when the height is 0
        // or the lookup throws.
        FrameLayout root = (FrameLayout)findViewById(R.id.fw);
        try {
            int navigationBarHeight = MusicUtils.getNavigationBarHeight(this);
            if (navigationBarHeight > 0) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(root.getLayoutParams());
                layoutParams.setMargins(0, navigationBarHeight, 0, 0);
                root.setLayoutParams(layoutParams);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
