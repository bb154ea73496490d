/*
 * Reads and writes user playlists through the app's ContentResolver at
 * UserPlaylistProjection.contentUri, decoding each column name with StringCipher where it is used.
 * queryAll turns every row into a SongGroup carrying only id and name, insertPair adds one row,
 * and exists runs a selection with the id as its single argument and reports whether any row
 * matched. Every method goes through MyApp.appContext, so the application context must be set
 * before any of them runs.
 */
package app.data.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.model.SongGroup;

import java.util.ArrayList;

/**
 * Data access for the rows behind {@link UserPlaylistProjection#contentUri}.
 */
public class UserPlaylistDao {

    /**
     * Column names decoded once, when the class is loaded.
     */
    public static final String[] PROJECTION;

    static {
        StringCipher.decrypt("");
        StringCipher.decrypt("");
        PROJECTION = new String[]{
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt(""),
                StringCipher.decrypt("")
        };
    }

    /**
     * Queries all entries.
     */
    public static ArrayList<SongGroup> queryAll() {
        ContentResolver resolver = MyApp.appContext.getContentResolver();
        Cursor cursor = resolver.query(
                UserPlaylistProjection.contentUri,
                null,  // all columns
                null,
                null,
                null
        );

        // A null cursor gives null, not an empty list, so callers such as PlaylistsLoader must
        // handle null apart from a list with zero playlists.
        if (cursor == null) return null;

        ArrayList<SongGroup> result = new ArrayList<>();

        while (cursor.moveToNext()) {
            SongGroup group = new SongGroup();
            // Only id and name are filled; the group's songs stay null and its mode stays 0.
            group.id = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
            group.name = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
            result.add(group);
        }

        cursor.close();
        return result;
    }

    /**
     * Inserts a playlist: its id and name.
     */
    public static void insertPair(String id, String name) {
        // Initial capacity 2 matches the two values put below.
        ContentValues values = new ContentValues(2);
        values.put(StringCipher.decrypt(""), id);
        values.put(StringCipher.decrypt(""), name);

        // The Uri returned for the new row is not used.
        MyApp.appContext.getContentResolver().insert(
                UserPlaylistProjection.contentUri,
                values
        );
    }

    /**
     * Checks whether an entry with the given ID exists.
     */
    public static boolean exists(String id) {
        // Any failure, such as a missing provider or a bad selection, is caught and reported as
        // false, so false means either no match or a failed query.
        try {
            Cursor cursor = MyApp.appContext.getContentResolver().query(
                    UserPlaylistProjection.contentUri,
                    null, // all columns; only the count is used
                    StringCipher.decrypt(""), new String[]{id},
                    null
            );

            if (cursor != null) {
                try {
                    // Any positive row count means present, so several rows with the same id still
                    // give true.
                    return cursor.getCount() > 0;
                } finally {
                    // Ensure cursor is closed even if getCount() throws exception
                    cursor.close();
                }
            }
            return false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }
}
