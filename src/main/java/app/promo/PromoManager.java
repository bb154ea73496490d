/*
 * Keeps a shared, thread-safe list of promotional items and turns one at a time into a clickable
 * view. refreshItems compares a timestamp kept in shared preferences against a jittered interval
 * and, when it has passed and the list is small enough, rebuilds the list from fixed entries and
 * then calls initItems to append more. initItems also stores the context that buildView and
 * getSimCountry later read. getPromoView asks nextItem for the next suitable item, rotating
 * through the list and dropping items that don't fit this device, then hands it to buildView.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.player.MusicUtils;

import com.bumptech.glide.Glide;
import app.ad.StringCipher;

import ads.model.AdItem;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class PromoManager {
    public static final AdItem fallbackItem = new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 900);
    /**
     * Picked once when the class loads: 360000 ms plus under 240000 ms of random jitter, so
     * between 6 and just under 10 minutes.
     */
    public static final long refreshIntervalMs = (long) (360000 + (Math.random() * 4 * 1000 * 60));

    public static Context appContext;
    /**
     * A copy-on-write list, so nextItem can read and remove items while another thread rebuilds
     * the list, without a ConcurrentModificationException.
     */
    public static volatile CopyOnWriteArrayList<AdItem> items;

    /**
     * Rotating position. Read modulo the list size, so it may grow past the size.
     */
    public static volatile int currentIndex = 0;

    static {
        items = new CopyOnWriteArrayList<>();
    }

    public static void refreshItems() {
        // check around 6-10 minutes before refresh
        boolean needRefresh = false;
        SharedPreferences preferences = MyApp.preferences;
        if (preferences != null) {
            // On the first run no time is stored yet. The current time is saved and no refresh
            // happens, so the first rebuild waits a full interval.
            if (preferences.getLong(StringCipher.decrypt(""), 0) == 0) {
                MyApp.preferences.edit().putLong(StringCipher.decrypt(""), System.currentTimeMillis()).apply();
            } else {
                long time = MyApp.preferences.getLong(StringCipher.decrypt(""), 0);
                // The absolute value also triggers a refresh if the clock moved backwards by at
                // least an interval. Example: stored 1000000, now 1400000, interval 400000 gives a
                // refresh.
                if (Math.abs(System.currentTimeMillis() - time) >= refreshIntervalMs) {
                    needRefresh = true;
                    MyApp.preferences.edit().putLong(StringCipher.decrypt(""), System.currentTimeMillis()).apply();
                }
            }
        }

        if (!needRefresh) return;

        // The timestamp was already reset, so a list of ten or more items skips this rebuild and
        // waits a whole new interval.
        if (items.size() > 9) return;
        // Four items are added here and initItems appends four more, leaving eight.
        items.clear();
        items.add(new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 300));
        items.add(new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 300));
        items.add(new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 300));
        items.add(new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 900));

        initItems(MyApp.appContext);
    }

    /**
     * Any failure, or an empty list, yields null, so callers must handle a missing view.
     */
    public synchronized static View getPromoView(final Activity activity) {
        try {
            AdItem item = nextItem();
            if (item == null) return null;
            return buildView(activity, item);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static synchronized View buildView(final Activity activity, final AdItem item) {
        try {
            // Inflated with no parent, so the root's layout parameters come from whoever later
            // adds the view.
            View view = LayoutInflater.from(activity).inflate(R.layout.ab, null);
            ImageView icon = (ImageView) view.findViewById(R.id.rp);
            Glide.with(appContext).load(item.icon_url).placeholder(R.drawable.jh).into(icon);
            ((TextView) view.findViewById(R.id.ry)).setText(item.title);
            ((TextView) view.findViewById(R.id.rx)).setText(item.description);
            // The child view and the whole view (below) both open the same item.
            view.findViewById(R.id.rm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicUtils.openAd(item);
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicUtils.openAd(item);
                }
            });
            return view;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Example: with four items and currentIndex 5, index 1 is used. If that item is removed, three
     * remain and index 5 % 3 = 2 is tried. The finally block advances currentIndex once per call,
     * whatever the outcome.
     */
    public static AdItem nextItem() {
        if (items.size() == 0) return null;
        try {
            AdItem item = items.get(currentIndex % items.size());

            // if app installed or wrong country
            while (MusicUtils.isPackageInstalled(item.package_name)
                    || (!TextUtils.isEmpty(item.country) && !TextUtils.isEmpty(getSimCountry(appContext))
                    && !item.country.toLowerCase().contains(getSimCountry(appContext).toLowerCase()))) {
                items.remove(item);
                if (items.size() == 0) return null;
                item = items.get(currentIndex % items.size());
            }
            return item;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            currentIndex++;
        }

        return null;
    }

    //获取用户SIM卡的国家
    public static String getSimCountry(Context context) {
        // Any failure, or a missing or malformed code, yields an empty string, and nextItem then
        // skips its country filter.
        String country = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringCipher.decrypt(""));
            String simCountryIso = tm.getSimCountryIso();
            // Upper-cased with Locale.ENGLISH so that locale-specific casing rules can't change
            // the letters.
            if (simCountryIso != null && simCountryIso.length() == 2) { // SIM country code is available
                country = simCountryIso.toUpperCase(Locale.ENGLISH);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return country;
    }

    /**
     * Appends without clearing, so each call adds four more items.
     */
    public static void initItems(Context context) {
        appContext = context;
        items.add(new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 200));
        items.add(new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 200));
        items.add(new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 200));
        items.add(new AdItem(StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), StringCipher.decrypt(""), "", "", 200));
    }
}
