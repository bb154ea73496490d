package com.solrira.homemp3.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.RemoteChecker;
import app.ui.listeners.NetworkActionClickListener;
import app.ui.listeners.NetworkSettingsClickListener;

public class HomeNetworkActivity extends Activity {
    public static final String tag = StringCipher.decrypt("");

    public static volatile SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);

            setContentView(R.layout.fx);

            findViewById(R.id.is).setOnClickListener(new NetworkActionClickListener(this));
            if (Build.VERSION.SDK_INT >= 24) {
                findViewById(R.id.fr).setVisibility(View.VISIBLE);
                findViewById(R.id.fr).setOnClickListener(new NetworkSettingsClickListener(this));
            } else {
                findViewById(R.id.fr).setVisibility(View.GONE);
            }
            writeFlag(true);
            StringCipher.decrypt("");
        } catch (Throwable t) {
            t.printStackTrace();
            finish();
        }
    }

    // Reports whether a VPN connection is currently up
    public static boolean isVpnConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) MyApp.appContext.getSystemService(StringCipher.decrypt(""));
            return cm.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnected();
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    public static synchronized boolean readFlag() {
        if (prefs == null) {
            prefs = MyApp.appContext.getSharedPreferences(StringCipher.decrypt(""), Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(StringCipher.decrypt(""), false);
    }

    public static synchronized boolean readFlagAlt() {
        if (prefs == null) {
            prefs = MyApp.appContext.getSharedPreferences(StringCipher.decrypt(""), Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(StringCipher.decrypt(""), false);
    }

    public static synchronized void writeFlag(boolean v) {
        if (prefs == null) {
            prefs = MyApp.appContext.getSharedPreferences(StringCipher.decrypt(""), Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(StringCipher.decrypt(""), v).apply();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        writeFlag(false);
        StringCipher.decrypt("");
    }

    @Override
    public void onResume() {
        super.onResume();
        final boolean connected = isVpnConnected();
        StringCipher.decrypt("");

        if (connected == false) {
            try {
                StringCipher.decrypt("");
                finish();

                //尝试重启
                try {
                    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } catch (Throwable eex) {
                    eex.printStackTrace();
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringCipher.decrypt("");
                        StringCipher.decrypt("");
                        RemoteChecker.checkViaApi();
                    }
                }).start();

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
