/*
 * Loads one download record for the detail screen and hands it to the UI. run queries the
 * SongProjection content URI through the app's ContentResolver, with a where clause made from a
 * decrypted prefix plus MusicDetailActivity.sourceType, and copies the first row column by column
 * into a DownloadRecord. It then stores the record, or null when nothing matched or the query
 * failed, in activity.dataHolder and posts UpdateDetailUiRunnable to the main thread to read it.
 */
package app.ui.listeners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.MusicDetailActivity;

import app.ad.StringCipher;
import app.data.store.SongProjection;
import app.model.DownloadRecord;
import app.util.ThreadUtils;

public class LoadMusicRunnable implements Runnable {
    public final MusicDetailActivity activity;

    public LoadMusicRunnable(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DownloadRecord record = null;
        Cursor cursor = null;
        try {
            ContentResolver resolver = MyApp.appContext.getContentResolver();
            Uri uri = SongProjection.contentUri;
            String where = StringCipher.decrypt("");
            String condition = where + MusicDetailActivity.sourceType;
            cursor = resolver.query(uri, null, condition, null, StringCipher.decrypt(""));

            if (cursor != null && cursor.getCount() > 0) {
                // Only the first row is used; which row comes first depends on the sort-order
                // argument.
                cursor.moveToFirst();
                DownloadRecord r = new DownloadRecord();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent;
                // the catch then leaves record null, so a half-filled DownloadRecord is never
                // published.
                r.downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.index = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.sizeKb = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.path = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.state = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.url = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.lyricUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.downloaded = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.album = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.source = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.title = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.cover = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                r.artist = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                record = r;
            }
        } catch (Throwable t) {
            t.getMessage();
        } finally {
            // Closes the cursor on both the success and the failure path.
            if (cursor != null) cursor.close();
        }
        // Assigned before the post so UpdateDetailUiRunnable reads this result; a null value makes
        // that runnable return without touching any view.
        activity.dataHolder = record;
        ThreadUtils.runOnMainThread(new UpdateDetailUiRunnable(activity));
    }
}
