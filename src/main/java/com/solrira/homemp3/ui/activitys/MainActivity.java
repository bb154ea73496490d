package com.solrira.homemp3.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.downloademp4.run.musicmp3.music.R;
import com.dradaro.SmallRecommend;
import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;


import remote.SyncThrottle;
import remote.ThrottleCallback;

import app.ad.StringCipher;
import ads.AdManager;
import app.promo.PromoManager;
import app.data.PlaybackFlags;
import app.data.ReportTask;
import app.data.SongSearchRepository;
import app.player.BackgroundHelper;
import app.player.DisableFlagListener;
import app.player.MusicPlayerManager;
import app.player.MusicUtils;
import app.player.OpenMarketListener;
import app.task.MainPresenter;
import app.ui.base.BaseActivity;
import app.ui.home.HomeFragment;
import app.ui.listeners.InitTaskRunnable;
import ads.model.AdItem;
import app.util.ThreadUtils;
import app.event.ThemeChangedEvent;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.queue.LoadRootAction;
import me.yokeyword.fragmentation.queue.PopAction;
import me.yokeyword.fragmentation.TransactionDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.ANRequestQueue;

public class MainActivity extends BaseActivity {

    public HomeFragment mainFragment;

    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindUI(View rootView) {
        BackgroundHelper.applyBackground(getWindow().getDecorView(), -1.0F, -1.0F);
        EventBus.getDefault().register(this);

        //布局切换时防止多次初始化
        List<Fragment> list = getSupportFragmentManager().getFragments();
        SupportFragment realFragment = null;
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                Fragment f = list.get(i);
                if (f instanceof ISupportFragment) {
                    if (f.getClass().getName().equals(HomeFragment.class.getName())) {
                        realFragment = mainFragment = (HomeFragment) f;
                        break;
                    }
                }
            }
        }

        if (realFragment == null) {
            mainFragment = new HomeFragment();
            SupportActivityDelegate delegate = this.mDelegate;
            TransactionDelegate transactionDelegate = delegate.mTransactionDelegate;
            FragmentManager manager = delegate.getSupportFragmentManager();
            transactionDelegate.enqueue(manager, new LoadRootAction(transactionDelegate, 4, R.id.fw, mainFragment, manager, true, false));
        }

    }

    @Override
    public Object createPresenter() {
        return new MainPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTheme(ThemeChangedEvent event) {
        if (isFinishing()) {
            return;
        }

        BackgroundHelper.applyBackground(getWindow().getDecorView(), -1.0F, -1.0F);
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull((MainPresenter) getPresenter());
        app.ads.VungleAds.loadInterstitial(app.ads.VungleAds.playPlacementId, null);

        if (PlaybackFlags.getInstance().isBusy()) {
            PromoManager.refreshItems();
        }

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        Objects.requireNonNull((MainPresenter) getPresenter());

        MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));

        if (PlaybackFlags.getInstance().isBusy()) {
            AdManager recommendManager = AdManager.getInstance();
            Objects.requireNonNull(recommendManager);
            try {
                if (!isFinishing()) {
                    AdItem item = recommendManager.picker.pickNext();
                    if (item == null) {
                        item = PromoManager.nextItem();
                    }
                    if (item != null && recommendManager.shouldShow(item) && !MusicUtils.isPackageInstalled(item.package_name)) {
                        SmallRecommend recommend = (SmallRecommend) LayoutInflater.from(this).inflate(R.layout.h_, null);
                        recommend.activity = this;
                        recommend.bind(item);
                        recommend.show();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            SyncThrottle throttle;
            synchronized (SyncThrottle.class) {
                if (SyncThrottle.instance == null) {
                    SyncThrottle.instance = new SyncThrottle();
                }
                throttle = SyncThrottle.instance;
            }
            // Request at most once per interval
            synchronized (throttle) {
                long currentTimeMillis = System.currentTimeMillis();
                boolean due = Math.abs(currentTimeMillis - SyncThrottle.lastRequestTime) >= SyncThrottle.minInterval;
                if (due) SyncThrottle.lastRequestTime = currentTimeMillis;
                if (due) {
                    try {
                        ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(SyncThrottle.url);
                        ANRequest request = new ANRequest<>(requestBuilder);
                        ThrottleCallback callback = new ThrottleCallback(throttle);
                        request.responseType = com.androidnetworking.common.ResponseType.STRING;
                        request.listener = callback;
                        ANRequestQueue.getInstance().addRequest(request);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }

            if (!MyApp.syncStarted) {
                MyApp.syncStarted = true;
                ArrayList<String> keywords = SongSearchRepository.searchKeywords;
                MusicUtils.backgroundExecutor.execute(new ReportTask());
            }
        }

        //提示在其他应用上层显示
        final boolean firstTimeTip = MyApp.preferences.getBoolean(StringCipher.decrypt(""), true);
        if (PlaybackFlags.getInstance().isBusy() && firstTimeTip) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                    dialogBuilder.title(R.string.mg);
                    dialogBuilder.content(R.string.cw);
                    dialogBuilder.titleColor(0xffffffff);
                    dialogBuilder.positiveText(R.string.me);
                    dialogBuilder = dialogBuilder.negativeText(R.string.az);
                    dialogBuilder.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
                    dialogBuilder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
                    dialogBuilder.autoDismiss(true);
                    dialogBuilder.onPositive(new OpenMarketListener(this));
                    dialogBuilder.onNegative(new DisableFlagListener());

                    if (hasWindowFocus() || !isFinishing()) {
                        dialogBuilder.show();
                    }
                }
            }
        }

        // 触发网络检查和更新
        Context context = MyApp.appContext;
        try {
            if (HomeNetworkActivity.isVpnConnected() && HomeNetworkActivity.readFlag()) {
                Intent intent = new Intent(context, HomeNetworkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (HomeNetworkActivity.readFlagAlt()) {
                StringCipher.decrypt("");
                HomeNetworkActivity.writeFlag(false);
                ThreadUtils.execute(new InitTaskRunnable());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleBackPress() {
        HomeFragment homeFragment = mainFragment;
        if (homeFragment != null && homeFragment.onBackPressedSupport()) {
            return;
        } else if (homeFragment != null) {

            // 如果还有多层返回，先关掉其他返回层
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                SupportActivityDelegate delegate = this.mDelegate;
                TransactionDelegate transactionDelegate = delegate.mTransactionDelegate;
                FragmentManager manager = delegate.getSupportFragmentManager();
                transactionDelegate.enqueue(manager, new PopAction(transactionDelegate, 1, manager, manager));
                return;
            }

            // 关闭已展开的播放器
            MusicPlayerManager playerManager = MusicPlayerManager.getInstance();
            if (playerManager.expanded && playerManager.player.isExpanded) {
                playerManager.player.collapse();
                playerManager.expanded = false;
                return;
            }
        }

        finish();
    }
}
