/*
 * Runs LocalSongLoader's loadInBackground synchronously against a fake provider registered under
 * the "media" authority. Every query to that provider returns a cursor with one column and one
 * row, and the row's value is null. The loader is expected to skip that row and return an empty
 * list rather than fail or return null.
 */
package app.media.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocalSongLoaderTest {

    // The device's media store: one audio row whose data path is null (the loader's columns are hidden: all name one)
    public static class MediaWithoutPath extends ContentProvider {
        /**
         * Returning true marks the provider as loaded, so Robolectric keeps it registered.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A MatrixCursor with a single column. addRow must get exactly one value per column.
            MatrixCursor cursor = new MatrixCursor(new String[]{""});
            cursor.addRow(new Object[]{null});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void aRowWithoutPathIsSkippedAndTheListStays() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // "media" is the MediaStore authority, so the loader's media store queries reach this fake
        // provider.
        Robolectric.buildContentProvider(MediaWithoutPath.class).create("media");
        Object songs = new LocalSongLoader(RuntimeEnvironment.getApplication()).loadInBackground();
        assertEquals(Collections.emptyList(), songs);
    }
}
