/*
 * Maps each content URI to one table schema and turns query, insert, update and delete into the
 * matching SQLite call on that table, through a DatabaseHelper built in onCreate. Writes that
 * change rows notify the resolver on the same URI, and query cursors watch that URI, so open
 * cursors learn of the change. upgradeDatabase drops every registered table and has the helper
 * create them again.
 */
package com.solrira.homemp3.data.db.base;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.SparseArray;

import app.data.db.DatabaseHelper;
import app.data.db.TableSchema;
import app.data.store.PlaylistSongProjection;
import app.data.store.SavedSongProjection;
import app.data.store.DownloadProjection;
import app.data.store.UserPlaylistProjection;
import app.data.store.PlayHistoryProjection;
import app.data.store.SuggestionProjection;
import app.data.store.PlaylistProjection;
import app.data.store.SearchHistoryProjection;
import app.data.store.SongProjection;

/**
 * Serves the app's tables (one TableSchema each) at their content URIs, over one SQLite database.
 */
public class BaseContentProvider extends ContentProvider {

    public static final String DATABASE_NAME = "music.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Keys run 0 to 8 in the order of the array in onCreate. Lookups by URI walk the values, so
     * the keys only set the order.
     */
    public final SparseArray<TableSchema> tables = new SparseArray<>();
    public DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        TableSchema[] schemas = {new UserPlaylistProjection(), new SearchHistoryProjection(), new SuggestionProjection(),
                new DownloadProjection(), new PlaylistProjection(), new SavedSongProjection(), new PlayHistoryProjection(),
                new PlaylistSongProjection(), new SongProjection()};
        for (int i = 0; i < schemas.length; i++) {
            tables.put(i, schemas[i]);
        }
        helper = new DatabaseHelper(this, getContext(), DATABASE_NAME, null, DATABASE_VERSION);
        return true;
    }

    /**
     * Returns true only when no schema is registered; after onCreate there are nine, so it returns
     * false.
     */
    public boolean skipsTableCreation() {
        return tables.size() == 0;
    }

    // Rebuilds the tables for the new version.
    public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = 0; i < tables.size(); i++) {
            // Old rows are not kept: every table is dropped, whatever the two version numbers are.
            db.execSQL("DROP TABLE IF EXISTS " + tables.valueAt(i).getTableName());
        }
        helper.onCreate(db);
    }

    public TableSchema schemaFor(Uri uri) {
        for (int i = 0; i < tables.size(); i++) {
            // The match is exact Uri equality. A URI with an appended row id, such as the one
            // insert returns, matches no schema and throws.
            if (tables.valueAt(i).getContentUri().equals(uri)) {
                return tables.valueAt(i);
            }
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TableSchema schema = schemaFor(uri);
        // No group-by or having clause is passed; selection and sort order go to SQLite as given.
        Cursor cursor = helper.getReadableDatabase().query(schema.getTableName(), projection, selection, selectionArgs,
                null, null, sortOrder);
        // This ties the cursor to the URI, so the notifyChange calls in insert, update and delete
        // reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every known URI gets the directory MIME type, with the table name as its subtype.
        return "vnd.android.cursor.dir/" + schemaFor(uri).getTableName();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TableSchema schema = schemaFor(uri);
        long id = helper.getWritableDatabase().insert(schema.getTableName(), null, values);
        // SQLite gives -1 when the row could not be inserted. In that case null is returned and no
        // change is announced.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TableSchema schema = schemaFor(uri);
        int count = helper.getWritableDatabase().delete(schema.getTableName(), selection, selectionArgs);
        // Observers are notified only when at least one row changed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TableSchema schema = schemaFor(uri);
        int count = helper.getWritableDatabase().update(schema.getTableName(), values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
