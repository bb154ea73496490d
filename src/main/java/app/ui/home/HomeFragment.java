package app.ui.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.downloademp4.run.musicmp3.music.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.norsarix.HomeRateActivity;
import com.dradaro.activity.HomeMubsDialogActivity;
import com.dradaro.activity.MYInsAdDialogActivity;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.SearchActivity;

import ads.AdManager;
import ads.WeightedPicker;
import ads.cache.IconPicker;
import ads.model.AdItem;
import app.ad.StringCipher;
import app.data.PlaybackFlags;
import app.data.store.MediaHelper;
import app.data.store.PlaylistProjection;
import app.ui.databinding.MainDrawerBinding;
import app.event.DataChangedEvent;
import app.event.ThemeChangedEvent;
import app.player.BackgroundHelper;
import app.player.DismissListener;
import app.player.MusicUtils;
import app.player.PlayerSettings;
import app.player.PrefsManager;
import app.player.RequestPermissionListener;
import app.task.HomePresenter;
import app.task.HomeRefreshTask;
import app.ui.adapter.HomePagerAdapter;
import app.ui.base.BindingInflatingFragment;
import app.promo.PromoManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 首页
 */
public class HomeFragment extends BindingInflatingFragment {
    public static final String TAG = HomeFragment.class.getSimpleName();
    public HomePagerAdapter pagerAdapter;
    public int downlaodCount = 0;

    // Back press: closes the drawer (gravity START = 8388611) if it is open
    @Override
    public boolean a() {
        DrawerLayout drawerLayout = ((MainDrawerBinding) binding).drawerLayout;
        if (drawerLayout.isDrawerOpen(8388611)) {
            DrawerLayout layout = ((MainDrawerBinding) binding).drawerLayout;
            layout.closeDrawer(8388611, true);
            return true;
        }
        return false;
    }

    @Override
    public void bindUI(View rootView) {
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ck;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }


    @Override
    public Object createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initData() {
        HomePresenter presenter = (HomePresenter) getPresenter();
        f.d0.a.ThreadUtils.runDelayed(new HomeRefreshTask(presenter), 500L);
        ((MainDrawerBinding) binding).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawerLayout = ((MainDrawerBinding) binding).drawerLayout;
                drawerLayout.openDrawer(8388611, true);
            }
        });

        if (PlaybackFlags.getInstance().isBusy()) {
            ((MainDrawerBinding) binding).toolbar.getMenu().findItem(R.id.bv).setVisible(true);
            ((MainDrawerBinding) binding).toolbar.getMenu().findItem(R.id.c0).setVisible(true);
            ((MainDrawerBinding) binding).navigationView.getMenu().findItem(R.id.bv).setVisible(true);
        } else {
            ((MainDrawerBinding) binding).toolbar.getMenu().findItem(R.id.bv).setVisible(false);
            ((MainDrawerBinding) binding).toolbar.getMenu().findItem(R.id.c0).setVisible(false);
            ((MainDrawerBinding) binding).navigationView.getMenu().findItem(R.id.bv).setVisible(false);
        }

        ((MainDrawerBinding) binding).toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.bv:
                        HomeRateActivity.startRatingDialog(MyApp.appContext);
                        break;
                    case R.id.c0:
                        Activity act = c_3;
                        int initialIndex = SearchActivity.initialIndex;
                        try {
                            act.startActivity(new Intent(act, SearchActivity.class));
                            act.overridePendingTransition(R.anim.aq, 0);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.c4:
                        try {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", c_3.getString(R.string.a_));
                            shareIntent.putExtra("android.intent.extra.TEXT", String.format(c_3.getString(R.string.f6), c_3.getString(R.string.app_name), c_3.getPackageName()));
                            shareIntent.setType("text/plain");
                            c_3.startActivity(Intent.createChooser(shareIntent, c_3.getString(R.string.a_)));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return false;
            }
        });


        boolean hasBgService = false;
        hasBgService = PlaybackFlags.getInstance().isBusy();
        if (hasBgService) {
            Handler mainHandler = MusicUtils.mainHandler;
            boolean isAdTime = false;
            SharedPreferences prefs = MyApp.preferences;
            if (prefs == null) {
                isAdTime = false;
            } else if (prefs.getLong(StringCipher.decrypt(""), 0) == 0) {
                prefs.edit().putLong(StringCipher.decrypt(""), System.currentTimeMillis()).apply();
                isAdTime = false;
            } else if (Math.abs(System.currentTimeMillis() - prefs.getLong(StringCipher.decrypt(""), 0)) >= MusicUtils.refreshIntervalMillis) {
                isAdTime = true;
            }

            if (isAdTime) {
                ImageView imageView = new ImageView(getContext());
                AdManager.getInstance();
                Context appContext = MyApp.appContext;
                int resId;
                try {
                    AdManager.appContext = appContext;
                    long lastTime = MusicUtils.prefsStore.getLong(StringCipher.decrypt(""), 0L);
                    if (lastTime != -1L) {
                        long currentTimeMillis = System.currentTimeMillis();
                        MusicUtils.prefsStore.edit().putLong(StringCipher.decrypt(""), currentTimeMillis).apply();
                        // more than two hours since the last time
                        if (lastTime != 0L && System.currentTimeMillis() - lastTime > 7200000L) {
                            int count = MusicUtils.prefsStore.getInt(StringCipher.decrypt(""), 0) + 1;
                            MusicUtils.prefsStore.edit().putInt(StringCipher.decrypt(""), count).apply();
                        }
                    }
                    resId = IconPicker.pickIcon();
                } catch (Throwable e) {
                    String errMsg = e.getMessage();
                    resId = R.drawable.c3;
                }
                imageView.setImageResource(resId);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MusicUtils.prefsStore.edit().putLong(StringCipher.decrypt(""), -1L).apply();

                        final AdManager am = AdManager.getInstance();
                        Activity act = c_3;
                        if (act == null || act.isFinishing()) {
                            return;
                        }
                        CopyOnWriteArrayList<AdItem> items = PromoManager.items;
                        WeightedPicker picker = AdManager.getInstance().picker;
                        synchronized (picker) {
                            picker.items.clear();
                            picker.items.addAll(items);
                        }
                        AdItem item = am.picker.pickNext();
                        if (item != null && am.shouldShow(item) && !MusicUtils.isPackageInstalled(item.package_name)) {
                            AdItem previousAd = MYInsAdDialogActivity.currentAd;
                            try {
                                MYInsAdDialogActivity.currentAd = item;
                                act.startActivity(new Intent(act, MYInsAdDialogActivity.class));
                                act.overridePendingTransition(R.anim.ad, 0);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else if (AdManager.getInstance().listener != null) {
                            int flag = HomeMubsDialogActivity.NO_FLAG;
                            try {
                                act.startActivity(new Intent(act, HomeMubsDialogActivity.class));
                                act.overridePendingTransition(R.anim.ad, 0);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                if (imageView.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) imageView.getDrawable()).start();
                }
                ((MainDrawerBinding) binding).toolbar.getMenu().getItem(1)
                        .setActionView(imageView);
            } else {
                ((MainDrawerBinding) binding).toolbar.getMenu().getItem(1).setVisible(false);
            }
        } else {
            ((MainDrawerBinding) binding).toolbar.getMenu().getItem(1).setVisible(false);
        }
        ((MainDrawerBinding) binding).drawerLayout.setClipToPadding(false);
        ((MainDrawerBinding) binding).navigationView.setItemIconTintList(null);
        try {
            BackgroundHelper.applyBackground(((MainDrawerBinding) binding).navigationView, -1.0F, -1.0F);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        View headerView = ((MainDrawerBinding) binding).navigationView.getHeaderView(0);
        TextView appVersion = (TextView) ((View) headerView).findViewById(R.id.a2p);

        Handler mainHandler = MusicUtils.mainHandler;
        String versionName = "";
        try {
            PackageInfo packageInfo =
                    MyApp.appContext.getPackageManager()
                            .getPackageInfo(MyApp.appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        appVersion.setText(versionName);
        FrameLayout navigationView = ((MainDrawerBinding) binding).navigationView;
        if (navigationView != null && navigationView.getChildAt(0) != null) {
            ((NavigationMenuView) navigationView.getChildAt(0)).setVerticalScrollBarEnabled(false);
        }
        ((MainDrawerBinding) binding).navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.bv:
                        HomeRateActivity.startRatingDialog(MyApp.appContext);
                        break;
                    case R.id.c0:
                        Activity act = c_3;
                        int whichTabIndex = SearchActivity.initialIndex;
                        try {
                            Intent intent = new Intent(act, SearchActivity.class);
                            act.startActivity(intent);
                            act.overridePendingTransition(R.anim.aq, 0);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        ((MainDrawerBinding) binding).drawerLayout.closeDrawer(8388611, true);
                        new MenuItemAction(HomeFragment.this, menuItem).run();
                        break;
                }
                return false;
            }
        });

        String settingsFilename = PlayerSettings.KEY_DIR_SAVED;
        int selectedTab = PrefsManager.getInstance(MyApp.appContext).getInt(PlayerSettings.KEY_PLAY_MODE, 0);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), 0);
        ((MainDrawerBinding) binding).pager.setOffscreenPageLimit(pagerAdapter.getCount());
        ((MainDrawerBinding) binding).pager.setAdapter(pagerAdapter);
        ((MainDrawerBinding) binding).pager.setCurrentItem(selectedTab);
        ((MainDrawerBinding) binding).pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                final String SETTINGS_FILENAME = PlayerSettings.KEY_DIR_SAVED;
                PrefsManager.getInstance(MyApp.appContext).putInt(PlayerSettings.KEY_PLAY_MODE, position);
                if (downlaodCount > 0 && pagerAdapter != null && position == 2) {
                    downlaodCount = 0;
                    int i = 2;

                    SlidingTabLayout tl = ((MainDrawerBinding) binding).slidingTabs;
                    if (2 >= tl.g) {
                        i = tl.g - 1;
                    }

                    MsgView rtv = (MsgView) tl.d.getChildAt(i).findViewById(com.flyco.tablayout.R.id.rtv_msg_tip);
                    if (rtv != null) {
                        rtv.setVisibility(View.GONE);
                    }
                    f.d0.a.ThreadUtils.getBackgroundHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ContentValues values = new ContentValues(1);
                                values.put(StringCipher.decrypt(""), 0);
                                MyApp.appContext.getContentResolver().update(PlaylistProjection.contentUri, values, StringCipher.decrypt(""), new String[]{StringCipher.decrypt("")});
                            } catch (Throwable e) {
                                e.getMessage();
                            }
                        }
                    });

                }
            }
        });
        ((MainDrawerBinding) binding).slidingTabs.setViewPager(((MainDrawerBinding) binding).pager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTheme(ThemeChangedEvent themeChangedEvent) {
        if (!isAdded()) return;
        try {
            BackgroundHelper.applyBackground(((MainDrawerBinding) binding).navigationView, -1.0F, -1.0F);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = this.c_3;
        int PER_REQ_STORAGE_PERMISSION_CODE = 102;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !MediaHelper.hasStoragePermission(activity)) {

            MaterialDialog.Builder bd = new MaterialDialog.Builder(activity);
            bd.title(R.string.mg);
            bd.content(R.string.n7);
            bd.titleColor(-1);
            bd.positiveText(R.string.me);
            bd = bd.negativeText(R.string.az);
            bd.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
            bd.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
            bd.autoDismiss(true);
            bd.onPositive(new RequestPermissionListener(activity, PER_REQ_STORAGE_PERMISSION_CODE));
            bd.onNegative(new DismissListener());
            if (activity.hasWindowFocus() || !activity.isFinishing()) {
                bd.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownlaodNum(final DataChangedEvent event) {
        if (++downlaodCount > 0 && binding != null && PlaybackFlags.getInstance().isBusy()) {
            SlidingTabLayout tl = ((MainDrawerBinding) binding).slidingTabs;
            int msgNum = downlaodCount;
            int index = 2;
            if (index >= tl.g) {
                index = tl.g - 1;
            }
            MsgView rtv = (MsgView) tl.d.getChildAt(index).findViewById(com.flyco.tablayout.R.id.rtv_msg_tip);
            if (rtv != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
                DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
                rtv.setVisibility(View.VISIBLE);

                if (msgNum <= 0) {
                    rtv.setStrokeWidth(0);
                    rtv.setText("");
                    params.height = params.width = (int) (5 * dm.density);
                } else {
                    params.height = (int) (18 * dm.density);
                    if (msgNum > 0 && msgNum < 10) {//圆
                        params.width = params.height;
                        rtv.setText(msgNum + "");
                    } else if (msgNum > 9 && msgNum < 100) {//圆角矩形，圆角是高度的一半，设置TextView左右内间距
                        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        int padding = (int) (6 * dm.density);
                        rtv.setPadding(padding, 0, padding, 0);
                        rtv.setText(msgNum + "");

                    } else {//数字超过两位，显示99+
                        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        int padding = (int) (6 * dm.density);
                        rtv.setPadding(padding, 0, padding, 0);
                        rtv.setText("99+");

                    }

                }

                rtv.setLayoutParams(params);

                //margin
                if (tl.S.get(index) == null
                        || !tl.S.get(index)) {
                    int msgTabIndex = index;
                    if (index >= tl.g) {
                        msgTabIndex = tl.g - 1;
                    }
                    final View tabView = tl.d.getChildAt(msgTabIndex);
                    MsgView tipView = (MsgView) tabView.findViewById(com.flyco.tablayout.R.id.rtv_msg_tip);
                    if (tipView != null) {
                        TextView tv = (TextView) tabView.findViewById(com.flyco.tablayout.R.id.tv_tab_title);
                        tl.R_2.setTextSize(tl.I);
                        float textWidth = tl.R_2.measureText(tv.getText().toString());
                        float textHeight = tl.R_2.descent() - tl.R_2.ascent();
                        int margin = 0;

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tipView.getLayoutParams();
                        float mTabWidth = tl.r;
                        if (mTabWidth >= 0) {
                            margin = (int) (mTabWidth / 2 + textWidth / 2 + tl.b(4));
                        } else {
                            margin = (int) (tl.p + textWidth + tl.b(4));
                        }

                        int margin2 = 0;
                        if (tl.O <= 0) {
                            margin2 = 0;
                        } else {
                            margin2 = (int) (tl.O - textHeight) / 2;
                            margin2 -= tl.b(2);
                        }
                        lp.leftMargin = margin;
                        lp.topMargin = margin2;
                        tipView.setLayoutParams(lp);
                    }
                    tl.S.put(index, true);
                }


            }
        }

    }
}
