/*
 * Screen where the user earns and spends ad-free time. The watch button starts the provider chain
 * through RewardAdClickListener. rewardListener turns provider events into UI changes: it shows
 * rewardLayout while an ad loads, hides it once an ad loads or fails, shows toasts, logs analytics
 * events and refreshes timeText with the pending minutes. Tapping timeText starts a period through
 * WatchAdClickListener, and countdownText counts that period down with a CountDownTimer. Every
 * handler posts its UI work through ThreadUtils with _mActivity instead of touching views
 * directly.
 */
package app.reward;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.StringCipher;
import app.player.MusicUtils;
import app.promo.PromoManager;
import app.util.ThreadUtils;

import com.downloademp4.run.musicmp3.music.R;
import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import me.yokeyword.fragmentation.SupportFragment;

public class WatchAdFragment extends SupportFragment {
    /**
     * The tag is the simple name of AdRewardManager, not of this fragment.
     */
    public static final String TAG = AdRewardManager.class.getSimpleName();
    public CountDownTimer countDownTimer;
    public TextView countdownText;
    /**
     * Set to null in onDestroyView. A tap handled after that passes null to RewardTimeListener,
     * which still stores the earned time.
     */
    public RewardProvider.Listener rewardListener = new RewardProvider.Listener() {
        @Override // app.reward.RewardProvider.Listener
        public void onAdClicked() {
            ThreadUtils.runOnUi(WatchAdFragment.this._mActivity, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
                    // The argument 5 matches the five minutes RewardTimeListener adds for a click.
                    MusicUtils.showToast(WatchAdFragment.this.getString(R.string.f5, new Object[]{5}));
                    if (WatchAdFragment.this.timeText != null) {
                        long pendingWatchTime = AdRewardManager.getInstance().getPendingWatchTime();
                        if (pendingWatchTime != 0) {
                            WatchAdFragment.this.timeText.setVisibility(View.VISIBLE);
                            // Minutes come from integer division: 420000 ms / 1000 / 60 = 7, and
                            // 90000 ms shows as 1.
                            WatchAdFragment.this.timeText.setText(WatchAdFragment.this.getString(R.string.ld, new Object[]{Long.valueOf(AdRewardManager.getInstance().getPendingWatchTime() / 1000 / 60)}));
                            return;
                        }
                        WatchAdFragment.this.timeText.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override // app.reward.RewardProvider.Listener
        public void onLoadStarted() {
            ThreadUtils.runOnUi(WatchAdFragment.this._mActivity, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (WatchAdFragment.this.rewardLayout != null) {
                        // Shown while an ad loads; onAdLoaded, onAdFailed and onRewardEarned hide
                        // it again.
                        WatchAdFragment.this.rewardLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        @Override // app.reward.RewardProvider.Listener
        public void onRewardEarned() {
            ThreadUtils.runOnUi(WatchAdFragment.this._mActivity, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
                    if (WatchAdFragment.this.rewardLayout != null) {
                        WatchAdFragment.this.rewardLayout.setVisibility(View.GONE);
                    }
                    // The argument 2 matches the two minutes RewardTimeListener adds for a watched
                    // ad.
                    MusicUtils.showToast(WatchAdFragment.this.getString(R.string.f5, new Object[]{2}));
                    if (WatchAdFragment.this.timeText != null) {
                        long pendingWatchTime = AdRewardManager.getInstance().getPendingWatchTime();
                        if (pendingWatchTime != 0) {
                            WatchAdFragment.this.timeText.setVisibility(View.VISIBLE);
                            WatchAdFragment.this.timeText.setText(WatchAdFragment.this.getString(R.string.ld, new Object[]{Long.valueOf(AdRewardManager.getInstance().getPendingWatchTime() / 1000 / 60)}));
                            return;
                        }
                        WatchAdFragment.this.timeText.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override // app.reward.RewardProvider.Listener
        public void onAdLoaded() {
            ThreadUtils.runOnUi(WatchAdFragment.this._mActivity, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
                    if (WatchAdFragment.this.rewardLayout != null) {
                        WatchAdFragment.this.rewardLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override // app.reward.RewardProvider.Listener
        public void onAdFailed() {
            ThreadUtils.runOnUi(WatchAdFragment.this._mActivity, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MusicUtils.showLongToastRes(R.string.j0);
                    // Providers report failure before calling their fallback, and the fallback's
                    // onLoadStarted shows rewardLayout again.
                    if (WatchAdFragment.this.rewardLayout != null) {
                        WatchAdFragment.this.rewardLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override // app.reward.RewardProvider.Listener
        public void onAdStarted() {
            // The toast is posted 1500 ms after the ad reports that it started.
            ThreadUtils.runOnUiDelayed(WatchAdFragment.this._mActivity, new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MusicUtils.showLongToastRes(R.string.b_);
                }
            }, 1500L);
        }
    };
    public View rewardLayout;
    public TextView timeText;
    public View watchButton;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
        // Any earlier child is removed first, so creating the view again replaces the promo view
        // instead of stacking a second one.
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.cg);
        frameLayout.removeAllViews();
        frameLayout.addView(PromoManager.buildView(getActivity(), PromoManager.fallbackItem));
        this.rewardLayout = view.findViewById(R.id.ny);
        this.rewardLayout.setVisibility(View.GONE);
        this.timeText = (TextView) view.findViewById(R.id.a2o);
        this.timeText.setOnClickListener(new WatchAdClickListener(this));
        // Pending minutes are shown only when some earned time has not yet been started.
        if (AdRewardManager.getInstance().getPendingWatchTime() != 0) {
            this.timeText.setVisibility(View.VISIBLE);
            this.timeText.setText(getString(R.string.ld, new Object[]{Long.valueOf(AdRewardManager.getInstance().getPendingWatchTime() / 1000 / 60)}));
        } else {
            this.timeText.setVisibility(View.GONE);
        }
        this.watchButton = view.findViewById(R.id.a36);
        this.watchButton.setOnClickListener(new RewardAdClickListener(this));
        this.countdownText = (TextView) view.findViewById(R.id.g6);
        // This resumes the countdown for a period started earlier; getRemainingTime returns 0 once
        // that period has ended.
        long remainingTime = AdRewardManager.getInstance().getRemainingTime();
        if (remainingTime != 0) {
            this.countdownText.setVisibility(View.VISIBLE);
            // Clears any timer left from an earlier view so that startCountdown builds a new one.
            stopCountdown();
            startCountdown(remainingTime);
            return;
        }
        this.countdownText.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the root view's XML layout params are not applied.
        return layoutInflater.inflate(R.layout.fy, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops onTick and onFinish from writing to the destroyed view's
        // countdownText.
        stopCountdown();
        // Only RewardTimeListeners created from now on see the null; one already handed to a
        // provider keeps its delegate.
        this.rewardListener = null;
    }

    /**
     * Does nothing while a timer exists. Otherwise it counts down millis with a tick every 1000
     * ms, updating the text each tick and hiding it on finish.
     */
    public final void startCountdown(long millis) {
        if (this.countDownTimer == null) {
            this.countDownTimer = new CountDownTimer(millis, 1000L) {
                @Override // android.os.CountDownTimer
                public void onFinish() {
                    WatchAdFragment.this.countdownText.setVisibility(View.GONE);
                }

                @Override // android.os.CountDownTimer
                public void onTick(long millisLeft) {
                    // The text is a string resource followed by MusicUtils.formatDuration of the
                    // milliseconds left.
                    WatchAdFragment.this.countdownText.setText(WatchAdFragment.this.getString(R.string.lc) + MusicUtils.formatDuration(millisLeft));
                }
            }.start();
        }
    }

    /**
     * Does nothing when no timer exists. Setting the field to null lets the next startCountdown
     * create a fresh timer.
     */
    public final void stopCountdown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }
}
