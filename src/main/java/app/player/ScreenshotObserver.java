/*
 * Watches the internal and external image media stores and decides whether the newest image looks
 * like a fresh screenshot, sending one analytics event per new path. startWatching records a start
 * time and registers two UriObserver instances on a main-looper handler. On each change the
 * observer reads the newest row's path, date and size and passes them to reportScreenshot. That
 * method filters by age, screen size and path keywords and deduplicates through recentPaths.
 * stopWatching unregisters both observers and resets the state, and start and stop must both run
 * on the main thread.
 */
package app.player;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.ui.VinylSongTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScreenshotObserver {
    public static final String TAG = StringCipher.decrypt("");
    public static final String[] pathExcludes = {StringCipher.decrypt(""), StringCipher.decrypt("")};
    /**
     * Columns requested by every onChange query, from which the four getColumnIndex lookups read.
     */
    public static final String[] projection;
    /**
     * Substrings searched for in the lowercased image path; a single match is enough to accept the
     * image.
     */
    public static final String[] keywords;

    public Context context;
    /**
     * Wall-clock start of the current watch in milliseconds; images added before it are rejected,
     * and it is zero after stopWatching.
     */
    public long lastStartTime;
    public UriObserver internalObserver;
    public UriObserver externalObserver;
    public Listener listener;
    /**
     * Paths already reported, oldest first, holding at most 20, so that repeated change
     * notifications for the same image report only once.
     */
    public final List<String> recentPaths = new ArrayList<>();
    public final Handler handler;
    /**
     * Real display size, measured once per process by the first constructor and shared by all
     * instances; the size check treats null as unknown.
     */
    public static Point screenSize;

    //全局变量
    static {
        projection = new String[]{
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt("")};

        keywords = new String[]{
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt("")};
    }

    public interface Listener {
    }

    public ScreenshotObserver(Context context) {
        // The handler is bound to the main looper, so both observers deliver onChange on the main
        // thread, the only thread that touches recentPaths.
        handler = new Handler(Looper.getMainLooper());
        if (context == null) {
            throw new IllegalArgumentException(StringCipher.decrypt(""));
        }
        this.context = context;
        if (screenSize == null) {
            Point point = null;
            try {
                point = new Point();
                WindowManager windowManager = (WindowManager) context.getSystemService(StringCipher.decrypt(""));
                Display display = windowManager.getDefaultDisplay();
                display.getRealSize(point);
            } catch (Exception e) {
                e.printStackTrace();
            }
            screenSize = point;
            String TAG = StringCipher.decrypt("");
            if (point != null) {
                Log.d(TAG, StringCipher.decrypt("") + screenSize.x + StringCipher.decrypt("") + screenSize.y);
            } else {
                Log.w(TAG, StringCipher.decrypt(""));
            }

        }
    }

    public final void reportScreenshot(String path, long addedTime, int width, int height) {
        boolean isPathValid = false;
        // Both bounds are in milliseconds. Started at 1,000,000 with an image added at 1,003,000,
        // a check at 1,012,000 sees it 9,000 old and passes, while a check at 1,014,000 sees it
        // 11,000 old and rejects it.
        boolean screenShotRealTimeRight = addedTime >= lastStartTime && ((System.currentTimeMillis() - addedTime) <= 10 * 1000L);
        if (screenShotRealTimeRight) {
            // an unknown screen size does not reject the image
            boolean screenShotSizeRight = screenSize == null || ((width <= screenSize.x && height <= screenSize.y) || (height <= screenSize.x && width <= screenSize.y));
            if (screenShotSizeRight) {
                if (!TextUtils.isEmpty(path)) {
                    String lowerPath = path.toLowerCase();
                    for (String keyWord : keywords) {
                        if (lowerPath.contains(keyWord)) {
                            isPathValid = true;
                            break;
                        }
                    }
                }
            }
        } else {
            Log.d(TAG, "" + System.currentTimeMillis());
        }
        if (isPathValid) {
            Log.d(TAG, StringCipher.decrypt("") + path + StringCipher.decrypt("") + width + StringCipher.decrypt("") + height + StringCipher.decrypt("") + addedTime);
            if (listener != null) {
                boolean pathReturned = false;
                int keepCount = 20;
                // A path already in the list is skipped, which absorbs the repeated notifications
                // from both observers for one image.
                if (recentPaths.contains(path)) {
                    pathReturned = true;
                } else {
                    // When 20 paths are held, the five oldest are dropped before adding, so the
                    // list cycles between 16 and 20 entries.
                    if (recentPaths.size() >= keepCount) {
                        for (int i = 0; i < (keepCount / 4); i++) {
                            recentPaths.remove(0);
                        }
                    }
                    recentPaths.add(path);
                }
                if (!pathReturned) {
                    // report
                    VinylSongTrack track = ((VinylSongTrack.ScreenshotCallback) listener).owner;
                    String label = track.label;
                    try {
                        HashMap<String, Object> map = new HashMap<>();
                        String androidId = "";
                        try {
                            // If the secure setting cannot be read, the id stays empty and the
                            // event is still sent.
                            androidId = Settings.Secure.getString(MyApp.appContext.getContentResolver(), StringCipher.decrypt(""));
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        String simId = app.promo.PromoManager.getSimCountry(MyApp.appContext);
                        // The event value joins the device id, model, SIM country and the owning
                        // track's label into one string under a single key.
                        String finalId = StringCipher.decrypt("") + androidId + StringCipher.decrypt("") + Build.MODEL + StringCipher.decrypt("") + simId + StringCipher.decrypt("") + label;
                        map.put(StringCipher.decrypt(""), finalId);
                        MobclickAgent.onEventObject(MyApp.appContext, StringCipher.decrypt(""), map);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.w(TAG, StringCipher.decrypt("") + path + StringCipher.decrypt("") + width + StringCipher.decrypt("") + height + StringCipher.decrypt("") + addedTime);
        }

    }

    public void startWatching() {
        // Throws unless called on the main thread, matching the thread the observers deliver on.
        assertMainThread();
        // Clearing the list and resetting the start time means only images added from now on can
        // be reported.
        recentPaths.clear();
        lastStartTime = System.currentTimeMillis();
        internalObserver = new UriObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new UriObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }


    public void stopWatching() {
        assertMainThread();
        if (internalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(internalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            internalObserver = null;
        }
        if (externalObserver != null) {
            try {
                context.getContentResolver().unregisterContentObserver(externalObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            externalObserver = null;
        }
        // A zero start time no longer limits images by start, but no observers remain registered
        // to deliver them.
        lastStartTime = 0;
        recentPaths.clear();
    }

    /**
     * Bound to one media URI and run on the main-thread handler; each change re-queries that URI
     * rather than using the changed row.
     */
    public class UriObserver extends ContentObserver {
        public Uri uri;

        public UriObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.v(StringCipher.decrypt(""), StringCipher.decrypt(""));
            Cursor cursor = null;
            try {
                // Only the first row of the sorted result is examined, and a null cursor or an
                // empty result ends the call with a log line.
                cursor = context.getContentResolver().query(uri, projection, null, null, StringCipher.decrypt(""));
                if (cursor == null) {
                    Log.e(TAG, StringCipher.decrypt(""));
                    return;

                }
                if (!cursor.moveToFirst()) {
                    Log.d(TAG, StringCipher.decrypt(""));
                    return;
                }
                int dataIdx = cursor.getColumnIndex(StringCipher.decrypt(""));
                int dateIdx = cursor.getColumnIndex(StringCipher.decrypt(""));
                int widthIdx = cursor.getColumnIndex(StringCipher.decrypt(""));
                int heightIdx = cursor.getColumnIndex(StringCipher.decrypt(""));

                String data = cursor.getString(dataIdx);
                long dateAdd = cursor.getLong(dateIdx);
                int width = 0;
                int height = 0;
                // If either size column is missing, inJustDecodeBounds reads only the image header
                // at that path to fill outWidth and outHeight without decoding any pixels.
                if (widthIdx < 0 || heightIdx < 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(data, options);
                    width = options.outWidth;
                    height = options.outHeight;
                } else {
                    width = cursor.getInt(widthIdx);
                    height = cursor.getInt(heightIdx);
                }
                ScreenshotObserver.this.reportScreenshot(data, dateAdd, width, height);

            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed in finally, so it is released on both early returns and on
                // exceptions.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Compares the current looper with the main looper and throws IllegalStateException, adding
     * one frame from the current stack trace to the message.
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String calledMethod = null;
            if (ste != null && ste.length >= 4) {
                calledMethod = ste[3].toString();
            }
            throw new IllegalStateException("" + calledMethod);
        }
    }
}
