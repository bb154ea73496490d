/*
 * Click handler that shows a rewarded ad for a RewardGate, but only when the network is available.
 * It sets a MaxRewardListener on the gate's MAX rewarded ad if one exists and asks the gate's ad
 * manager to show it. When show() returns false it falls back to a Unity Ads placement and stores
 * that listener on the gate. It then closes the gate's dialog and records an analytics event.
 */
package app.music.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.ads.UnityAds;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.player.MusicUtils;
import app.player.UnityAdsHelper;
import app.player.UnityShowListenerWrapper;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final RewardGate gate;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        try {
            // Without a network nothing happens: no ad, no dismiss and no event.
            if (MusicUtils.isNetworkAvailable()) {
                MaxRewardListener maxListener = new MaxRewardListener(gate);
                MaxRewardedAd rewardedAd = gate.adManager.rewardedAd;
                // The listener is set before show(), so callbacks from this display reach the new
                // MaxRewardListener.
                if (rewardedAd != null) {
                    rewardedAd.setListener(maxListener);
                }
                // Unity Ads as fallback when the rewarded ad was not shown
                if (!gate.adManager.show()) {
                    UnityFallbackRewardListener listener = new UnityFallbackRewardListener(gate);
                    gate.rewardListener = listener;
                    UnityAds.show(activity, UnityAdsHelper.loadPlacementId, new UnityShowListenerWrapper(listener));
                }
                // Dismissal has its own try, so a failure there still lets the analytics event
                // below be recorded.
                try {
                    Dialog dialog = gate.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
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

    public RewardedAdClickListener(RewardGate gate, Activity activity) {
        this.gate = gate;
        this.activity = activity;
    }
}
