package com.solrira.homemp3.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bullhead.equalizer.EqualizerFragment;
import com.downloademp4.run.musicmp3.music.R;
import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.player.MusicUtils;
import app.ui.base.BaseActivity;
import app.player.PlayerController;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

public class EqualizerActivity extends BaseActivity {


    
    @Override
    public int getLayoutId() {
       return R.layout.a4;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        try {  
            if (sessionId <= 0) {
                int id = PlayerController.getInstance().getAudioSessionId();
                StringCipher.decrypt("");
                StringCipher.decrypt("");
                if (id <= 0) {
                    finish();
                    MusicUtils.showLongToastRes(R.string.li);
                    return;
                }
                sessionId = id;
            }

            //实时更新颜色
            EqualizerFragment.themeColor = ContextCompat.getColor(MyApp.appContext, R.color.bl);

            Bundle args = new Bundle();
            args.putInt("audio_session_id", sessionId);
            Fragment fragment = new EqualizerFragment();
            fragment.setArguments(args);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.container, fragment, null);
            transaction.commit();

        } catch (Throwable t) {
            t.printStackTrace();
            finish();
        }

        MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
    }
    

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.ar);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    public static int sessionId;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, EqualizerActivity.class));
        activity.overridePendingTransition(R.anim.aq, 0);
    }
}
