package app.music.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.ads.UnityAds;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.ads.AdManager;
import app.player.MusicUtils;
import app.player.UnityAdsHelper;
import app.player.UnityShowListenerWrapper;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final DeleteListener presenter;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        try {
            if (MusicUtils.isNetworkAvailable()) {
                AdManager.RewardedAdHolder adManager = presenter.adManager;
                MaxRewardListener maxListener = new MaxRewardListener(presenter);
                MaxRewardedAd rewardedAd = adManager.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.setListener(maxListener);
                }
                // Unity Ads as fallback when the rewarded ad was not shown
                if (!presenter.adManager.show()) {
                    UnityFallbackRewardListener listener = (UnityFallbackRewardListener) (presenter.rewardListener = new UnityFallbackRewardListener(presenter));
                    UnityAds.show(activity, UnityAdsHelper.loadPlacementId, new UnityShowListenerWrapper(listener));
                }
                try {
                    Dialog dialog = presenter.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        presenter.dialog.dismiss();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public RewardedAdClickListener(DeleteListener presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }
}
