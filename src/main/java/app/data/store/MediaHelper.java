/*
 * Collects app-wide helpers: permission checks for storage and system settings, readers for the
 * play and search history tables, analytics events, a preference write, image display and a
 * passthrough proxy. The history readers go through the content resolver and sort by their table's
 * first column in descending order. They always return a list, empty when the resolver gives no
 * cursor, and close the cursor in a finally block. The permission checks return true when access
 * is already granted. Otherwise they start the system request and return false, and the answer
 * reaches the activity later under requestCode.
 */
package app.data.store;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.SearchKeyword;
import app.player.MusicUtils;

public class MediaHelper {

    // Play-history rows, in the order MyApp writes them: time, id, url, o, q, album id, artist, type, cover, name, key, saved flag, local flag
    public static final String[] HISTORY_COLUMNS = {
            PlayHistoryProjection.firstColumn, PlayHistoryProjection.secondColumn, PlayHistoryProjection.thirdColumn,
            PlayHistoryProjection.fourthColumn, PlayHistoryProjection.fifthColumn, PlayHistoryProjection.sixthColumn,
            PlayHistoryProjection.seventhColumn, PlayHistoryProjection.eighthColumn, PlayHistoryProjection.ninthColumn,
            PlayHistoryProjection.tenthColumn, PlayHistoryProjection.eleventhColumn, PlayHistoryProjection.twelfthColumn,
            PlayHistoryProjection.thirteenthColumn};

    /**
     * Preference keys written together by saveDaytimeCheck: the flag and its date string.
     */
    public static final String KEY_DAYTIME_CHECK = "daytime_check";
    public static final String KEY_DAYTIME_CHECK_DATE = "daytime_check_date";

    /**
     * Built on first use by getProxyServer and reused after that.
     */
    public static ProxyServer proxyServer;

    /**
     * Gives one permission name for the running version; both the check and the request use it, so
     * they agree.
     */
    public static String storagePermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, storagePermission()) == PackageManager.PERMISSION_GRANTED;
    }

    // True when storage may be read; otherwise asks for it with requestCode.
    public static boolean checkPermissions(Activity activity, int requestCode) {
        if (hasStoragePermission(activity)) {
            return true;
        }
        // The user's choice arrives in onRequestPermissionsResult with requestCode; false means
        // only that access is not granted yet.
        ActivityCompat.requestPermissions(activity, new String[]{storagePermission()}, requestCode);
        return false;
    }

    // True when the app may change system settings (the ringtone); otherwise opens that setting with requestCode.
    public static boolean checkPermission(Activity activity, int requestCode) {
        // Before API 23 there is no runtime grant for writing system settings, so access counts as
        // allowed.
        if (Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(activity)) {
            return true;
        }
        // The package URI opens this app's own entry on that settings screen; the result comes
        // back to onActivityResult with requestCode.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
        return false;
    }

    /**
     * True when at least one row's secondColumn equals songId; also false when the resolver
     * returns no cursor.
     */
    public static boolean isInPlayHistory(String songId) {
        Cursor cursor = MyApp.appContext.getContentResolver().query(PlayHistoryProjection.contentUri, null,
                PlayHistoryProjection.secondColumn + "=?", new String[]{songId}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    // The play history, most recent first.
    public static List<SongInfo> getRecentSongs() {
        List<SongInfo> songs = new ArrayList<>();
        Cursor cursor = MyApp.appContext.getContentResolver().query(PlayHistoryProjection.contentUri, null,
                null, null, PlayHistoryProjection.firstColumn + " DESC");
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                // MusicUtils.readSong maps each row, given HISTORY_COLUMNS and the cursor
                // positioned on that row.
                songs.add(MusicUtils.readSong(HISTORY_COLUMNS, cursor));
            }
        } finally {
            cursor.close();
        }
        return songs;
    }

    // Saved search keywords (SearchHistoryProjection rows: time, keyword), most recent first.
    public static ArrayList<SearchKeyword> loadSearchHistory() {
        ArrayList<SearchKeyword> tags = new ArrayList<>();
        Cursor cursor = MyApp.appContext.getContentResolver().query(SearchHistoryProjection.contentUri, null,
                null, null, SearchHistoryProjection.firstColumn + " DESC");
        if (cursor == null) {
            return tags;
        }
        try {
            while (cursor.moveToNext()) {
                SearchKeyword tag = new SearchKeyword();
                // Only the second column is read; if it is missing, the exception leaves the
                // method after the finally block closes the cursor.
                tag.text = cursor.getString(cursor.getColumnIndexOrThrow(SearchHistoryProjection.secondColumn));
                tags.add(tag);
            }
        } finally {
            cursor.close();
        }
        return tags;
    }

    // Reports a song taken for download.
    public static void recordSong(String title, String type) {
        Map<String, Object> values = new HashMap<>();
        values.put("title", title);
        values.put("type", type);
        // Title and type travel as attributes of one event named download.
        MobclickAgent.onEventObject(MyApp.appContext, "download", values);
    }

    public static void trackEvent(String event) {
        MobclickAgent.onEvent(MyApp.appContext, event);
    }

    public static void markNoReferrer() {
        trackEvent("no_referrer");
    }

    /**
     * apply updates memory at once and writes to disk in the background, so both keys change
     * together for readers in this process.
     */
    public static void saveDaytimeCheck(boolean checked, String date) {
        MyApp.preferences.edit()
                .putBoolean(KEY_DAYTIME_CHECK, checked)
                .putString(KEY_DAYTIME_CHECK_DATE, date)
                .apply();
    }

    public static void displayBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        // Glide loads asynchronously and scopes the request to context.
        Glide.with(context).load(bitmap).into(imageView);
    }

    /**
     * Synchronized so concurrent callers share one instance; context is not used.
     */
    public static synchronized ProxyServer getProxyServer(Context context) {
        if (proxyServer == null) {
            proxyServer = new ProxyServer();
        }
        return proxyServer;
    }

    // No caching stream proxy is served: a stream plays from its own URL.
    public static class ProxyServer {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
