/*
 * Opens the app's SQLite database, naming it and building its schema from strings returned by
 * StringCipher.decrypt.
 */
package app.data.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ad.StringCipher;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    public AppDatabaseHelper(Context ctx) {
        // Version 1: onUpgrade runs only once this number is raised above it.
        super(ctx, StringCipher.decrypt(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringCipher.decrypt(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
