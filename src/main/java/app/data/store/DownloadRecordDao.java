/*
 * Reads and writes DownloadRecord rows through the content resolver at SongProjection.contentUri.
 * queryAll turns every row into a new record. deleteById removes the rows whose selection argument
 * is the given index. fillContentValues copies a record into the one shared contentValues, which
 * the caller then inserts. Because that object is shared static state, a fill and its insert must
 * run together under one lock, as SongRecords.saveRecord does with this class's monitor.
 */
package app.data.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.model.DownloadRecord;

import java.util.ArrayList;

public class DownloadRecordDao {
    /**
     * Reused for every write and cleared by each fill.
     */
    public static volatile ContentValues contentValues = new ContentValues();

    /**
     * Returns a new list in cursor order, empty when no rows exist, and null when the resolver
     * gives no cursor or any read throws.
     */
    public static ArrayList<DownloadRecord> queryAll() {
        try {
            // A null projection asks for every column; the last argument is the sort order.
            Cursor cursor = MyApp.appContext.getContentResolver().query(SongProjection.contentUri, null, null, null, StringCipher.decrypt(""));
            if (cursor != null) {
                ArrayList<DownloadRecord> music = new ArrayList<>();
                DownloadRecord reference;
                while (cursor.moveToNext()) {
                    reference = new DownloadRecord();
                    // Columns are looked up by name on every row; a missing column throws, and the
                    // whole call then returns null.
                    reference.downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.index = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.sizeKb = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.path = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.state = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.url = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.lyricUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.downloaded = cursor.getInt(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.album = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.source = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.title = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.cover = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    reference.artist = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                    music.add(reference);
                }
                cursor.close();
                return music;
            }
        } catch (Throwable e) {
            // Nothing is logged; control falls through to the null return.
            e.getMessage();
        }
        return null;
    }

    /**
     * Failures are printed and not thrown, so saveRecord goes on to insert even when no row was
     * deleted.
     */
    public static void deleteById(int value) {
        try {
            MyApp.appContext.getContentResolver().delete(SongProjection.contentUri, StringCipher.decrypt(""), new String[]{String.valueOf(value)});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void fillContentValues(DownloadRecord record) {
        // Clearing first keeps values from the previous record out of this one.
        contentValues.clear();

        // Numbers go in boxed and strings as given; a null string field becomes a null value.
        contentValues.put(StringCipher.decrypt(""), (record.lyricUrl));
        contentValues.put(StringCipher.decrypt(""), record.url);
        contentValues.put(StringCipher.decrypt(""), (record.index));
        contentValues.put(StringCipher.decrypt(""), (record.sizeKb));
        contentValues.put(StringCipher.decrypt(""), (record.totalBytes));
        contentValues.put(StringCipher.decrypt(""), record.path);
        contentValues.put(StringCipher.decrypt(""), (record.state));
        contentValues.put(StringCipher.decrypt(""), (record.downloadedBytes));
        contentValues.put(StringCipher.decrypt(""), record.source);
        contentValues.put(StringCipher.decrypt(""), record.title);
        contentValues.put(StringCipher.decrypt(""), (record.downloaded));
        contentValues.put(StringCipher.decrypt(""), record.album);
        contentValues.put(StringCipher.decrypt(""), record.cover);
        contentValues.put(StringCipher.decrypt(""), record.artist);
    }
}
