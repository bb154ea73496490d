package com.solrira.homemp3.ui.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.dradaro.StarLeveView;
import com.solrira.homemp3.MyApp;

import app.player.MusicUtils;

import com.bumptech.glide.Glide;
import remote.AppInfo;

public class HomeAppRecomActivty extends Activity {
    public static AppInfo appInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);

            setContentView(R.layout.gs);
            setupViews();

        } catch (Throwable t) {
            t.printStackTrace();
            finish();
        }
    }

    public final void setupViews() {
        findViewById(R.id.mt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView icon = findViewById(R.id.uq);
        if (!TextUtils.isEmpty(appInfo.iconUrl)) {
            Glide.with(MyApp.appContext)
                    .load(appInfo.iconUrl)
                    .placeholder(R.drawable.r6)
                    .into(icon);
        }

        icon.setOnClickListener(openListener);

        TextView title = findViewById(R.id.mr);
        title.setText(appInfo.title);

        StarLeveView starLeve = findViewById(R.id.ur);
        starLeve.setRating(5);

        TextView desc = findViewById(R.id.up);
        desc.setText(appInfo.description);

        findViewById(R.id.us).setOnClickListener(openListener);

    }

    public View.OnClickListener openListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MusicUtils.openUrl(appInfo.targetUrl);
            finish();
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.ae);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
