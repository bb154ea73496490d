/*
 * Builds the home screen: a drawer with a navigation menu, a toolbar, and a tab pager whose
 * selected tab is saved and restored. bindUI registers the fragment on the default EventBus and
 * onDestroyView unregisters it, so the two event handlers run on the main thread only while the
 * view exists. initData wires all views once the binding is ready. Whether PlaybackFlags reports
 * busy decides which toolbar and drawer items show and whether the toolbar's second slot gets a
 * clickable icon that opens a promo dialog. Each DataChangedEvent raises downloadCount and redraws
 * a numeric badge on the third tab; selecting that tab hides the badge and resets the count.
 */
package app.ui.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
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
import androidx.core.view.GravityCompat;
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
import app.util.ThreadUtils;
import app.promo.PromoManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 首页
 */
public class HomeFragment extends BindingInflatingFragment<HomePresenter, MainDrawerBinding> {
    public static final String TAG = HomeFragment.class.getSimpleName();
    public HomePagerAdapter pagerAdapter;
    /**
     * Badge count for tab index 2; raised by one per DataChangedEvent and reset to zero only when
     * that tab is selected while the count is positive.
     */
    public int downloadCount = 0;

    // Back press: closes the drawer if it is open
    @Override
    public boolean onBackPressedSupport() {
        // Returning true tells the host the back press is consumed; false lets its default back
        // handling run.
        DrawerLayout drawerLayout = binding.drawerLayout;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
            return true;
        }
        return false;
    }

    @Override
    public void bindUI(View rootView) {
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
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
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initData() {
        // The presenter's refresh task is deferred by 500 ms rather than run inline during setup.
        ThreadUtils.runDelayed(new HomeRefreshTask(getPresenter()), 500L);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START, true);
            }
        });

        // Toolbar items bv and c0 and drawer item bv are shown only while PlaybackFlags is busy;
        // the drawer's c0 keeps whatever visibility its menu gives it.
        if (PlaybackFlags.getInstance().isBusy()) {
            binding.toolbar.getMenu().findItem(R.id.bv).setVisible(true);
            binding.toolbar.getMenu().findItem(R.id.c0).setVisible(true);
            binding.navigationView.getMenu().findItem(R.id.bv).setVisible(true);
        } else {
            binding.toolbar.getMenu().findItem(R.id.bv).setVisible(false);
            binding.toolbar.getMenu().findItem(R.id.c0).setVisible(false);
            binding.navigationView.getMenu().findItem(R.id.bv).setVisible(false);
        }

        // Each launch is wrapped in a catch of Throwable that only prints, so a failed start or
        // chooser does not crash the click.
        binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.bv:
                        HomeRateActivity.startRatingDialog(MyApp.appContext);
                        break;
                    case R.id.c0:
                        Activity act = _mActivity;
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
                            shareIntent.putExtra("android.intent.extra.SUBJECT", _mActivity.getString(R.string.a_));
                            // The f6 format string is filled with the app name first and the
                            // package name second.
                            shareIntent.putExtra("android.intent.extra.TEXT", String.format(_mActivity.getString(R.string.f6), _mActivity.getString(R.string.app_name), _mActivity.getPackageName()));
                            shareIntent.setType("text/plain");
                            _mActivity.startActivity(Intent.createChooser(shareIntent, _mActivity.getString(R.string.a_)));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return false;
            }
        });


        // The toolbar item at position 1 gets the promo icon only when busy and the time check
        // below passes; in every other case it is hidden.
        boolean hasBgService = PlaybackFlags.getInstance().isBusy();
        if (hasBgService) {
            boolean isAdTime = false;
            SharedPreferences prefs = MyApp.preferences;
            // Without preferences no icon is shown. A stored timestamp of 0 counts as a first run:
            // the current time is written and no icon shows this time. Later the icon shows once
            // at least refreshIntervalMillis has passed, e.g. stored 1000 with an interval of 500
            // passes at 1500; Math.abs lets a clock set backwards count as well.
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
                // The returned instance is discarded; the call precedes the assignment of the
                // static appContext.
                AdManager.getInstance();
                int resId;
                try {
                    AdManager.appContext = MyApp.appContext;
                    // When the read value is -1, which the click handler below writes, the
                    // timestamp and counter are left untouched; otherwise the current time is
                    // stored and, when the previous value was non-zero and old enough, a counter
                    // in prefsStore goes up by one.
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
                    // Any failure in the bookkeeping or in pickIcon falls back to drawable c3, so
                    // the view still gets an image.
                    resId = R.drawable.c3;
                }
                imageView.setImageResource(resId);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Written before the activity check, so even a click that returns early
                        // records -1.
                        MusicUtils.prefsStore.edit().putLong(StringCipher.decrypt(""), -1L).apply();

                        final AdManager am = AdManager.getInstance();
                        Activity act = _mActivity;
                        if (act == null || act.isFinishing()) {
                            return;
                        }
                        CopyOnWriteArrayList<AdItem> items = PromoManager.items;
                        WeightedPicker picker = AdManager.getInstance().picker;
                        // The picker's list is replaced from PromoManager.items while holding the
                        // picker's own lock, so code synchronizing on it does not see a
                        // half-filled list.
                        synchronized (picker) {
                            picker.items.clear();
                            picker.items.addAll(items);
                        }
                        AdItem item = am.picker.pickNext();
                        // The ad dialog opens only for an item that shouldShow accepts and whose
                        // package is not installed; the item reaches that activity through the
                        // static currentAd, set before the start.
                        if (item != null && am.shouldShow(item) && !MusicUtils.isPackageInstalled(item.package_name)) {
                            try {
                                MYInsAdDialogActivity.currentAd = item;
                                act.startActivity(new Intent(act, MYInsAdDialogActivity.class));
                                act.overridePendingTransition(R.anim.ad, 0);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else if (AdManager.getInstance().listener != null) {
                            try {
                                act.startActivity(new Intent(act, HomeMubsDialogActivity.class));
                                act.overridePendingTransition(R.anim.ad, 0);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                // Only an animated drawable needs an explicit start; a static icon is left as it
                // is.
                if (imageView.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) imageView.getDrawable()).start();
                }
                // getItem(1) is positional, so the menu's item order decides which item receives
                // the icon.
                binding.toolbar.getMenu().getItem(1)
                        .setActionView(imageView);
            } else {
                binding.toolbar.getMenu().getItem(1).setVisible(false);
            }
        } else {
            binding.toolbar.getMenu().getItem(1).setVisible(false);
        }
        binding.drawerLayout.setClipToPadding(false);
        // A null tint list keeps the icons' own colours instead of a shared tint.
        binding.navigationView.setItemIconTintList(null);
        try {
            // onChangeTheme repeats this call on theme changes; errors here only print.
            BackgroundHelper.applyBackground(binding.navigationView, -1.0F, -1.0F);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Header 0 and its a2p view must exist, or the setText below throws NullPointerException.
        View headerView = binding.navigationView.getHeaderView(0);
        TextView appVersion = headerView.findViewById(R.id.a2p);

        // Stays empty if the package lookup fails.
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
        FrameLayout navigationView = binding.navigationView;
        // The first child is taken to be the NavigationMenuView, and its scrollbar is turned off.
        if (navigationView != null && navigationView.getChildAt(0) != null) {
            ((NavigationMenuView) navigationView.getChildAt(0)).setVerticalScrollBarEnabled(false);
        }
        // bv and c0 repeat the toolbar actions and leave the drawer open; any other id closes the
        // drawer and hands the item to MenuItemAction.
        binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.bv:
                        HomeRateActivity.startRatingDialog(MyApp.appContext);
                        break;
                    case R.id.c0:
                        Activity act = _mActivity;
                        try {
                            Intent intent = new Intent(act, SearchActivity.class);
                            act.startActivity(intent);
                            act.overridePendingTransition(R.anim.aq, 0);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        binding.drawerLayout.closeDrawer(GravityCompat.START, true);
                        new MenuItemAction(HomeFragment.this, menuItem).run();
                        break;
                }
                // Returning false keeps the tapped item from being shown as selected.
                return false;
            }
        });

        // The last selected page index is stored under KEY_PLAY_MODE and restored here, defaulting
        // to 0.
        int selectedTab = PrefsManager.getInstance(MyApp.appContext).getInt(PlayerSettings.KEY_PLAY_MODE, 0);
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), 0);
        // The offscreen limit equals the page count, so no page fragment is torn down while
        // switching tabs.
        binding.pager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setCurrentItem(selectedTab);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                PrefsManager.getInstance(MyApp.appContext).putInt(PlayerSettings.KEY_PLAY_MODE, position);
                // Only selecting index 2 while the count is positive resets it, hides the tip and
                // starts a background provider update on PlaylistProjection rows.
                if (downloadCount > 0 && pagerAdapter != null && position == 2) {
                    downloadCount = 0;
                    int i = 2;

                    SlidingTabLayout tl = binding.slidingTabs;
                    // Clamps to the last tab when fewer than three exist, e.g. two tabs give index
                    // 1; updateDownloadCount uses the same clamp.
                    if (2 >= tl.mTabCount) {
                        i = tl.mTabCount - 1;
                    }

                    MsgView rtv = tl.mTabsContainer.getChildAt(i).findViewById(com.flyco.tablayout.R.id.rtv_msg_tip);
                    if (rtv != null) {
                        rtv.setVisibility(View.GONE);
                    }
                    // The content provider update runs on the background handler; any failure is
                    // swallowed.
                    ThreadUtils.getBackgroundHandler().post(new Runnable() {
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
        // setViewPager needs the pager's adapter already set, which is why it comes last.
        binding.slidingTabs.setViewPager(binding.pager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no event reaches this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTheme(ThemeChangedEvent themeChangedEvent) {
        // Events that arrive after the fragment is detached are ignored.
        if (!isAdded()) return;
        try {
            BackgroundHelper.applyBackground(binding.navigationView, -1.0F, -1.0F);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = this._mActivity;
        // 102 is handed to RequestPermissionListener as the request code.
        int PER_REQ_STORAGE_PERMISSION_CODE = 102;
        // Runtime permissions exist only from API 23, so the check is skipped below it. It runs on
        // every resume, so the dialog reappears until storage permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !MediaHelper.hasStoragePermission(activity)) {

            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title(R.string.mg);
            builder.content(R.string.n7);
            builder.titleColor(Color.WHITE);
            builder.positiveText(R.string.me);
            builder.negativeText(R.string.az);
            builder.contentColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
            builder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bw));
            builder.autoDismiss(true);
            builder.onPositive(new RequestPermissionListener(activity, PER_REQ_STORAGE_PERMISSION_CODE));
            builder.onNegative(new DismissListener());
            if (activity.hasWindowFocus() || !activity.isFinishing()) {
                builder.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadCount(final DataChangedEvent event) {
        // The pre-increment always happens, even when binding is null or PlaybackFlags is not
        // busy; the badge is drawn only when both checks pass.
        if (++downloadCount > 0 && binding != null && PlaybackFlags.getInstance().isBusy()) {
            SlidingTabLayout tl = binding.slidingTabs;
            int msgNum = downloadCount;
            // Same clamp as in onPageSelected: with fewer than three tabs the badge goes on the
            // last one.
            int index = 2;
            if (index >= tl.mTabCount) {
                index = tl.mTabCount - 1;
            }
            MsgView rtv = tl.mTabsContainer.getChildAt(index).findViewById(com.flyco.tablayout.R.id.rtv_msg_tip);
            if (rtv != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
                DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
                rtv.setVisibility(View.VISIBLE);

                if (msgNum <= 0) {
                    rtv.setStrokeWidth(0);
                    rtv.setText("");
                    params.height = params.width = (int) (5 * dm.density);
                } else {
                    // Height is 18 dp, e.g. 36 px at density 2.0. A count from 1 to 9 gives a
                    // square, round badge; 10 to 99 gives wrap-content width with 6 dp side
                    // padding; 100 and above shows 99+.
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
                if (tl.mInitSetMap.get(index) == null
                        || !tl.mInitSetMap.get(index)) {
                    // mInitSetMap marks tab indexes whose tip margins are already set, so margins
                    // are computed once per index.
                    int msgTabIndex = index;
                    if (index >= tl.mTabCount) {
                        msgTabIndex = tl.mTabCount - 1;
                    }
                    final View tabView = tl.mTabsContainer.getChildAt(msgTabIndex);
                    MsgView tipView = tabView.findViewById(com.flyco.tablayout.R.id.rtv_msg_tip);
                    if (tipView != null) {
                        TextView tv = tabView.findViewById(com.flyco.tablayout.R.id.tv_tab_title);
                        tl.mTextPaint.setTextSize(tl.mTextsize);
                        float textWidth = tl.mTextPaint.measureText(tv.getText().toString());
                        float textHeight = tl.mTextPaint.descent() - tl.mTextPaint.ascent();
                        int margin = 0;

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tipView.getLayoutParams();
                        float mTabWidth = tl.mTabWidth;
                        if (mTabWidth >= 0) {
                            // With a fixed tab width the tip sits right of the centred title, e.g.
                            // width 100, text 40 and 4 dp at density 2.0 give 50 + 20 + 8 = 78 px;
                            // otherwise the offset is tab padding plus text width plus 4 dp.
                            margin = (int) (mTabWidth / 2 + textWidth / 2 + tl.dp2px(4));
                        } else {
                            margin = (int) (tl.mTabPadding + textWidth + tl.dp2px(4));
                        }

                        int margin2 = 0;
                        if (tl.mHeight <= 0) {
                            margin2 = 0;
                        } else {
                            // Aligns the tip with the title's top edge, raised by 2 dp, e.g.
                            // height 48 and text height 20 give 14, minus 4 px at density 2.0
                            // gives 10.
                            margin2 = (int) (tl.mHeight - textHeight) / 2;
                            margin2 -= tl.dp2px(2);
                        }
                        lp.leftMargin = margin;
                        lp.topMargin = margin2;
                        tipView.setLayoutParams(lp);
                    }
                    tl.mInitSetMap.put(index, true);
                }


            }
        }

    }
}
