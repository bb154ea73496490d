/*
 * Gathers static helpers that share process-wide state: an application context, preferences store
 * and HTTP client assigned from outside, plus a main-thread Handler and a cached thread pool.
 * Anything that uses application or prefsStore must run after they are assigned. Toasts post
 * through the Handler, so any thread may call them. Song rows move between SongInfo and
 * content-provider rows through songValues and readSong, which depend on column arrays in one
 * fixed order. The favourite and playlist helpers build on those two. Promo counters live in
 * prefsStore under keys built from package names, and hasHeader with shouldDiscard read an expiry
 * header on cached text.
 */
package app.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.umeng.analytics.MobclickAgent;

import ads.model.AdItem;
import okhttp3.OkHttpClient;
import app.ad.StringCipher;
import app.data.store.PlaylistSongProjection;
import app.data.store.SavedSongProjection;
import app.data.store.PlaylistProjection;
import app.util.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's static helpers: toasts, threads, the shared HTTP client, formatting, images, song actions,
 * playlists and favourites, promo bookkeeping and screen sizes.
 */
public class MusicUtils {

    // Set by MyApp
    public static Context application;
    /**
     * Holds the promo counters that saveShowCount and savePackageTime write; both dereference it,
     * so it must be assigned before either runs.
     */
    public static SharedPreferences prefsStore;
    public static OkHttpClient httpClient;

    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread, whichever thread
     * posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool makes a new thread when none is idle and reuses idle ones, so tasks don't wait
     * behind each other but the thread count has no fixed bound.
     */
    public static final Executor backgroundExecutor = Executors.newCachedThreadPool();

    // How long after the first run the promo icon starts to show
    public static final long refreshIntervalMillis = 24 * 60 * 60 * 1000L;
    // Feedback mail address
    public static final String recipient = StringCipher.decrypt("");

    /**
     * Read only through getMaxShowCount in this class.
     */
    public static final int MAX_SHOW_COUNT = 3;
    /**
     * The window that canTriggerAction enforces, in elapsed-realtime milliseconds.
     */
    public static final long ACTION_INTERVAL_MILLIS = 1000L;
    /**
     * 0 means no action has been accepted yet; only the synchronized canTriggerAction reads or
     * writes it.
     */
    private static long lastActionTime;

    // Favourite rows, shaped like the history rows MyApp writes: time, id, url, album name, track or size, album id, artist, type, cover, name, key, saved flag, local flag
    public static final String[] FAVORITE_COLUMNS = {
            SavedSongProjection.firstColumn, SavedSongProjection.secondColumn, SavedSongProjection.thirdColumn,
            SavedSongProjection.fourthColumn, SavedSongProjection.fifthColumn, SavedSongProjection.sixthColumn,
            SavedSongProjection.seventhColumn, SavedSongProjection.eighthColumn, SavedSongProjection.ninthColumn,
            SavedSongProjection.tenthColumn, SavedSongProjection.eleventhColumn, SavedSongProjection.twelfthColumn,
            SavedSongProjection.thirteenthColumn};
    // Playlist rows: the same song columns after the playlist id (firstColumn)
    public static final String[] PLAYLIST_SONG_COLUMNS = {
            PlaylistSongProjection.secondColumn, PlaylistSongProjection.thirdColumn, PlaylistSongProjection.fourthColumn,
            PlaylistSongProjection.fifthColumn, PlaylistSongProjection.sixthColumn, PlaylistSongProjection.seventhColumn,
            PlaylistSongProjection.eighthColumn, PlaylistSongProjection.ninthColumn, PlaylistSongProjection.tenthColumn,
            PlaylistSongProjection.eleventhColumn, PlaylistSongProjection.twelfthColumn, PlaylistSongProjection.thirteenthColumn,
            PlaylistSongProjection.fourteenthColumn};

    /**
     * Posting instead of calling Toast directly lets background threads call this. The toast uses
     * the application context, so it does not depend on any one screen.
     */
    public static void showToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showLongToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The string is resolved on the calling thread, then shown through showToast.
     */
    public static void showToastRes(int resId) {
        showToast(application.getString(resId));
    }

    public static void showLongToastRes(int resId) {
        showLongToast(application.getString(resId));
    }

    // Click debounce: false when the last accepted action is less than a second old
    public static synchronized boolean canTriggerAction() {
        // elapsedRealtime counts from boot and does not jump when the wall clock changes, so a
        // clock change cannot skip or stretch the window.
        long now = SystemClock.elapsedRealtime();
        // Rejected taps leave lastActionTime alone. With an accepted tap at 10000, a tap at 10400
        // is refused (400 < 1000) and one at 11000 is allowed (1000 is not below 1000).
        if (lastActionTime != 0L && now - lastActionTime < ACTION_INTERVAL_MILLIS) {
            return false;
        }
        lastActionTime = now;
        return true;
    }

    public static boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which the check
        // turns into false.
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String formatDuration(long millis) {
        // Integer division truncates. For example, 3725000 ms is 3725 s and 1 hour, giving
        // "1:02:05", and 65999 ms is 65 s, giving "01:05". Under an hour the minutes are not
        // wrapped, so the short form runs up to "59:59".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatFileSize(long bytes) {
        // Android's Formatter picks the units and number format from the application context's
        // locale.
        return Formatter.formatFileSize(application, bytes);
    }

    public static long parseLongSafe(String text) {
        // Long.parseLong throws NumberFormatException for null as well, so null, empty,
        // non-numeric and out-of-range text all give 0, the same as "0" does.
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String getLanguageTag() {
        // A BCP 47 tag such as "en-US", built from the default locale at each call.
        return Locale.getDefault().toLanguageTag();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
        // 2.625, 10 dp is 26.25 + 0.5 = 26.75, giving 26; at 2.75 it is 27.5 + 0.5 = 28.
        return (int) (dp * application.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        // Same rounding, using the given context's density instead of the application's.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Point getRealScreenSize() {
        WindowManager manager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize reports the whole display, including the area the system bars cover.
        manager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static int getScreenRealWidth() {
        return getRealScreenSize().x;
    }

    public static int getScreenRealHeight() {
        return getRealScreenSize().y;
    }

    public static int getNavigationBarHeight(Activity activity) {
        // The framework dimension is looked up by name; getIdentifier returns 0 when it is absent,
        // which yields 0. The value is the resource's size and does not show whether a navigation
        // bar is on screen.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    // Content is drawn under a transparent status bar
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // the window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar; LAYOUT_STABLE keeps the
        // insets the same as system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 0 is a fully transparent ARGB color.
        window.setStatusBarColor(0);
    }

    // MediaStore album art of a local album
    public static Uri buildAlbumUri(long albumId) {
        // The album id becomes the last path segment of the MediaStore album-art URI.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static void loadImageInto(String url, ImageView imageView, int placeholderRes) {
        // Glide.with(imageView) ties the request to the view's lifecycle; the same drawable shows
        // while loading and when the load fails.
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadAlbumArtInto(long albumId, ImageView imageView, int placeholderRes) {
        Glide.with(imageView).load(buildAlbumUri(albumId)).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadAlbumArt(long albumId, int placeholderRes, BitmapCallback callback) {
        // A failed load reaches the callback as the placeholder drawn into a bitmap, not as an
        // error.
        loadBitmap(buildAlbumUri(albumId), placeholderRes, callback);
    }

    public static void loadImageUrl(String url, int placeholderRes, BitmapCallback callback) {
        loadBitmap(url, placeholderRes, callback);
    }

    // Loads a bitmap; on failure the callback gets the placeholder drawn as a bitmap
    private static void loadBitmap(Object model, final int placeholderRes, final BitmapCallback callback) {
        // Using the application context means a screen closing does not cancel the request; Glide
        // calls the target back on the main thread.
        Glide.with(application).asBitmap().load(model).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The error drawable Glide passes is ignored; the placeholder resource is drawn
                // instead.
                callback.onBitmapFailed(toBitmap(ContextCompat.getDrawable(application, placeholderRes)));
            }

            // Nothing to release here, since the target keeps no reference to the bitmap it handed
            // over.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as it is, so the result stays shared with that
        // drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a plain color, report -1; clamping to 1 keeps
        // createBitmap from rejecting the size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // A new mutable ARGB_8888 copy of the bitmap, scaled to the given width
    public static Bitmap scaleBitmap(Bitmap source, int width) {
        // The height keeps the aspect ratio: 400x300 at width 200 gives round(300*200/400) = 150.
        // The cast to float comes before the multiply. max(1, ...) keeps a very wide source from
        // giving height 0, which createBitmap would reject.
        int height = Math.max(1, Math.round((float) source.getHeight() * width / source.getWidth()));
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A null source rect draws the whole bitmap, stretched into the destination rect.
        new Canvas(scaled).drawBitmap(source, null, new Rect(0, 0, width, height), null);
        return scaled;
    }

    public static void shareSong(SongInfo song, Context context) {
        // The app's label and package name fill the R.string.f6 template, which follows the song
        // name in the shared text.
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.a_));
        share.putExtra(Intent.EXTRA_TEXT, song.songName + "\n"
                + String.format(context.getString(R.string.f6), appName, context.getPackageName()));
        Intent chooser = Intent.createChooser(share, context.getString(R.string.a_));
        // Starting an activity from a context that isn't an Activity needs FLAG_ACTIVITY_NEW_TASK,
        // or startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void setAsRingtone(Context context, String path, String title) {
        // Only wraps the path in a File and hands a RingtoneSetter to ThreadUtils.execute; the
        // file is not checked here.
        ThreadUtils.execute(new RingtoneSetter(new File(path), title));
    }

    // The popup menu of a song row, handled by SongMenuListener
    public static void showDefaultSongMenu(Activity activity, View anchor, SongInfo song) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenuInflater().inflate(R.menu.song_actions, menu.getMenu());
        // The song's URL is passed to the listener on its own, beside the song.
        menu.setOnMenuItemClickListener(new SongMenuListener(activity, song, song.songUrl));
        menu.show();
    }

    // Asks before deleting the song file at path
    public static void showDeleteDialog(String path, Activity activity, String songId) {
        // Only the positive button runs DeleteListener; cancelling or dismissing deletes nothing.
        new MaterialDialog.Builder(activity)
                .title(R.string.label_delete)
                .content(new File(path).getName())
                .positiveText(R.string.label_delete)
                .negativeText(android.R.string.cancel)
                .onPositive(new DeleteListener(path, songId))
                .show();
    }

    // Asks for a new file name for the song's file, keeping its extension
    public static void showRenameDialog(Activity activity, SongInfo song) {
        File file = new File(song.songUrl);
        String name = file.getName();
        // lastIndexOf splits off only the last extension: "a.b.flac" gives "a.b" and ".flac". A
        // name with no dot, or whose only dot comes first such as ".hidden", keeps the whole name
        // and an empty extension.
        int dot = name.lastIndexOf('.');
        String baseName = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        // The input is prefilled with the base name and has no hint; allowEmptyInput false keeps
        // the confirm button disabled while the field is empty.
        new MaterialDialog.Builder(activity)
                .title(R.string.label_rename)
                .positiveText(R.string.label_rename)
                .negativeText(android.R.string.cancel)
                .input(null, baseName, false, new RenameCallback(file, extension, baseName, song))
                .show();
    }

    public static void trackLaunchEvent(Context context, String referrer) {
        // Sends one Umeng event, "install_referrer", whose only attribute is the referrer.
        Map<String, Object> values = new HashMap<>();
        values.put("referrer", referrer);
        MobclickAgent.onEventObject(context, "install_referrer", values);
    }

    public static boolean isPackageInstalled(String packageName) {
        // Flag 0 asks for no extra details; the call only serves to see whether
        // NameNotFoundException is thrown.
        try {
            application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openUrl(String url) {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required. An
        // ActivityNotFoundException is not caught here and reaches the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    // The store page of an app: the market app, or else the web page
    public static void openPackage(String packageName) {
        // The web fallback relies on openUrl letting ActivityNotFoundException through when no app
        // handles market links.
        try {
            openUrl("market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openUrl("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openAd(AdItem item) {
        // TextUtils.isEmpty treats null like an empty string, so the package's store page is
        // opened in either case.
        if (!TextUtils.isEmpty(item.gp_url)) {
            openUrl(item.gp_url);
        } else {
            openPackage(item.package_name);
        }
    }

    // How many times one promoted app is shown at most
    public static int getMaxShowCount() {
        return MAX_SHOW_COUNT;
    }

    public static void saveShowCount(String packageName, int count) {
        // The key is the package name followed by a suffix from StringCipher.decrypt. apply
        // updates the in-memory values at once and writes to disk in the background.
        prefsStore.edit().putInt(packageName + StringCipher.decrypt(""), count).apply();
    }

    public static void savePackageTime(String packageName, long time) {
        // Stored under the package name plus a decrypted suffix, with the same apply behaviour as
        // saveShowCount.
        prefsStore.edit().putLong(packageName + StringCipher.decrypt(""), time).apply();
    }

    public static long currentTime() {
        // Wall-clock time, which can jump when the clock is changed, unlike the elapsed time that
        // canTriggerAction uses.
        return System.currentTimeMillis();
    }

    // A cached entry with an expiry starts with a 13-digit save time, a separator, the lifetime in seconds and a space
    public static boolean hasHeader(byte[] data) {
        // The shortest header is 16 bytes: 13 digits, a separator, one lifetime character and a
        // space. So 15 bytes or fewer are rejected.
        if (data == null || data.length <= 15) {
            return false;
        }
        // Byte 13, the separator, is never checked, so any byte is accepted there.
        for (int i = 0; i < 13; i++) {
            if (data[i] < '0' || data[i] > '9') {
                return false;
            }
        }
        // The first space from index 14 ends the lifetime, and i > 14 requires at least one
        // character before it. Those characters are not checked to be digits. For
        // "1234567890123-60 body" the space is at 16, so this returns true.
        for (int i = 14; i < data.length; i++) {
            if (data[i] == ' ') {
                return i > 14;
            }
        }
        return false;
    }

    // True when the cached entry has an expiry that has passed
    public static boolean shouldDiscard(String data) {
        // Entries without a header never expire: null or headerless text returns false.
        if (data == null || !hasHeader(data.getBytes())) {
            return false;
        }
        // For "1234567890123-60 body", savedAt is 1234567890123 and the lifetime is 60 s, so the
        // entry is discarded once the clock passes 1234567950123.
        long savedAt = Long.parseLong(data.substring(0, 13));
        long lifetimeSeconds = Long.parseLong(data.substring(14, data.indexOf(' ', 14)));
        // The comparison is strictly greater, so at exactly savedAt plus the lifetime the entry is
        // still kept.
        return System.currentTimeMillis() > savedAt + lifetimeSeconds * 1000L;
    }

    // The MediaStore songs at a path: the file itself or the files under a folder
    public static List<SongInfo> querySongsByPath(Context context, String absPath) {
        List<SongInfo> songs = new ArrayList<>();
        // Matches the path itself or, through LIKE with a trailing %, anything below it as a
        // folder. The separator before % keeps "/music" from matching "/music2".
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.DATA + "=? OR " + MediaStore.Audio.Media.DATA + " LIKE ?",
                new String[]{absPath, absPath + File.separator + "%"}, null);
        // A null cursor gives an empty list, the same result as no matches.
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                // Rows whose file no longer exists on disk are skipped, so the list can be shorter
                // than the cursor.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                SongInfo song = new SongInfo();
                song.setArtist(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                song.setSongUrl(path);
                song.setAlbumName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)));
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing.
                // Ids and durations are kept as decimal strings.
                song.setSongId(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))));
                song.setDuration(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))));
                // trackOrSize receives the file size in bytes, read through getInt.
                song.trackOrSize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                song.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                song.setAlbumId(String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))));
                songs.add(song);
            }
        } finally {
            cursor.close();
        }
        return songs;
    }

    public static ContentValues songValues(String[] columns, SongInfo song) {
        // An entry's position in columns decides what it holds, not its name, and both column
        // arrays list the 13 fields in this order. Index 0 gets the time the values are built.
        ContentValues values = new ContentValues();
        values.put(columns[0], System.currentTimeMillis());
        values.put(columns[1], song.songId);
        values.put(columns[2], song.songUrl);
        values.put(columns[3], song.albumName);
        values.put(columns[4], song.trackOrSize);
        values.put(columns[5], song.albumId);
        values.put(columns[6], song.artist);
        values.put(columns[7], song.sourceType);
        values.put(columns[8], song.songCover);
        values.put(columns[9], song.songName);
        values.put(columns[10], song.sourceKey);
        // Both flags are stored as 1 or 0.
        values.put(columns[11], song.downloaded ? 1 : 0);
        values.put(columns[12], song.hasLocalFile() ? 1 : 0);
        return values;
    }

    public static SongInfo readSong(String[] columns, Cursor cursor) {
        // Only indices 1 to 11 are read back; the time at 0 and the local-file flag at 12 are not
        // restored.
        SongInfo song = new SongInfo();
        song.songId = cursor.getString(cursor.getColumnIndexOrThrow(columns[1]));
        song.songUrl = cursor.getString(cursor.getColumnIndexOrThrow(columns[2]));
        song.albumName = cursor.getString(cursor.getColumnIndexOrThrow(columns[3]));
        song.trackOrSize = cursor.getInt(cursor.getColumnIndexOrThrow(columns[4]));
        song.albumId = cursor.getString(cursor.getColumnIndexOrThrow(columns[5]));
        song.artist = cursor.getString(cursor.getColumnIndexOrThrow(columns[6]));
        song.sourceType = cursor.getString(cursor.getColumnIndexOrThrow(columns[7]));
        song.songCover = cursor.getString(cursor.getColumnIndexOrThrow(columns[8]));
        song.songName = cursor.getString(cursor.getColumnIndexOrThrow(columns[9]));
        song.sourceKey = cursor.getString(cursor.getColumnIndexOrThrow(columns[10]));
        // downloaded is true only when the stored value is exactly 1.
        song.downloaded = cursor.getInt(cursor.getColumnIndexOrThrow(columns[11])) == 1;
        return song;
    }

    // Adds the song to a user playlist (PlaylistSongProjection rows keyed by playlist id)
    public static void addToPlaylist(SongInfo song, String playlistId) {
        // The playlist id goes into firstColumn, which PLAYLIST_SONG_COLUMNS leaves out. No check
        // for an existing row is made here.
        ContentValues values = songValues(PLAYLIST_SONG_COLUMNS, song);
        values.put(PlaylistSongProjection.firstColumn, playlistId);
        application.getContentResolver().insert(PlaylistSongProjection.contentUri, values);
    }

    public static List<SongInfo> getPlaylistSongs(String playlistId) {
        List<SongInfo> songs = new ArrayList<>();
        // A null sort order leaves the row order to the provider.
        Cursor cursor = application.getContentResolver().query(PlaylistSongProjection.contentUri, null,
                PlaylistSongProjection.firstColumn + "=?", new String[]{playlistId}, null);
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                songs.add(readSong(PLAYLIST_SONG_COLUMNS, cursor));
            }
        } finally {
            cursor.close();
        }
        return songs;
    }

    public static void addToFavorites(SongInfo song) {
        // Nothing checks for an existing row here; isFavorite answers true as soon as any row with
        // the id exists.
        application.getContentResolver().insert(SavedSongProjection.contentUri, songValues(FAVORITE_COLUMNS, song));
    }

    public static boolean isFavorite(String songId) {
        // Matches the song-id column, index 1 of FAVORITE_COLUMNS.
        Cursor cursor = application.getContentResolver().query(SavedSongProjection.contentUri, null,
                SavedSongProjection.secondColumn + "=?", new String[]{songId}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public static void removeFromFavorites(String songId) {
        // Deletes every favourite row with this id, duplicates included.
        application.getContentResolver().delete(SavedSongProjection.contentUri,
                SavedSongProjection.secondColumn + "=?", new String[]{songId});
    }

    // Takes the song out of the user playlists
    public static void removeFromPlaylists(String songId) {
        // PLAYLIST_SONG_COLUMNS[1] is the song-id column. With no playlist id in the selection,
        // the song leaves every playlist at once.
        application.getContentResolver().delete(PlaylistSongProjection.contentUri,
                PLAYLIST_SONG_COLUMNS[1] + "=?", new String[]{songId});
    }

    // After its file is deleted: drops the saved song's row
    public static void deleteSongRecords(Context context, String songId) {
        // Deletes PlaylistProjection rows whose firstColumn equals the given song id.
        context.getContentResolver().delete(PlaylistProjection.contentUri,
                PlaylistProjection.firstColumn + "=?", new String[]{songId});
    }
}
