/*
 * Handles a tap on the watch button. When MusicUtils.canTriggerAction returns true, it starts the
 * provider chain with a RewardTimeListener that wraps the fragment's listener, so earned time is
 * stored whatever the UI does. An exception thrown synchronously by showAd is printed and
 * swallowed. An analytics event is logged on every tap, including taps that request no ad.
 */
package app.reward;

import android.view.View;

import app.ad.StringCipher;
import app.player.MusicUtils;

import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import java.util.Objects;

import me.yokeyword.fragmentation.SupportActivity;

public final class RewardAdClickListener implements View.OnClickListener {
    public final WatchAdFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WatchAdFragment watchAdFragment = this.fragment;
        Objects.requireNonNull(watchAdFragment);
        AdRewardManager adRewardManager = AdRewardManager.getInstance();
        SupportActivity activity = watchAdFragment._mActivity;
        // This is null once the fragment's view is destroyed, and RewardTimeListener accepts a
        // null delegate.
        RewardProvider.Listener listener = watchAdFragment.rewardListener;
        Objects.requireNonNull(adRewardManager);
        if (MusicUtils.canTriggerAction()) {
            RewardTimeListener timeListener = new RewardTimeListener(adRewardManager, listener);
            try {
                adRewardManager.adProvider.showAd(activity, timeListener);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
    }

    public RewardAdClickListener(WatchAdFragment watchAdFragment) {
        this.fragment = watchAdFragment;
    }
}
