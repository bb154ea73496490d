/*
 * Builds the SQLite schema for a content provider: on first creation it walks each TableSchema in
 * the provider's tables collection, has it fill its column map, and turns that map into one CREATE
 * statement per table. Upgrades go whole to the provider, so this helper holds no migration logic
 * of its own. The provider can also turn table creation off entirely.
 */
package app.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.ad.StringCipher;

import com.solrira.homemp3.data.db.base.BaseContentProvider;

import java.util.HashMap;
import java.util.Set;

public class DatabaseHelper extends SQLiteOpenHelper {

    public final BaseContentProvider provider;

    public DatabaseHelper(BaseContentProvider provider, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
        this.provider = provider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // When the provider opts out, the database is created with no tables at all.
        if (this.provider.skipsTableCreation()) {
            return;
        }

        for (int i = 0; i < this.provider.tables.size(); i++) {
            TableSchema schema = this.provider.tables.valueAt(i);
            // Clearing first keeps a reused schema object from carrying columns over from an
            // earlier run. The fixed entry is put before defineColumns, so it comes first in the
            // LinkedHashMap's insertion order. A subclass writing the same key only replaces its
            // type and keeps its position.
            schema.columns.clear();
            schema.columns.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
            schema.defineColumns(schema.columns);

            // The map can only be empty here if defineColumns removed the preset entry. An empty
            // map would build no SQL, so it is rejected.
            if (schema.columns.size() == 0) {
                throw new IllegalArgumentException(StringCipher.decrypt(""));
            }

            String tableName = schema.getTableName();
            HashMap<String, String> columns = schema.columns;
            StringBuffer stringBuffer = new StringBuffer();
            int index = 0;

            // 拼接建表语句
            Set<String> keys = columns.keySet();
            // Each entry becomes "name type". The prefix, table name and opening text are written
            // only before the first column, and the last column (index == size - 1) gets the
            // closing text instead of the separator. For columns {a:x, b:y} the result is
            // CREATE_PREFIX + table + COLUMNS_START + "a x" + COLUMN_SEPARATOR + "b y" +
            // COLUMNS_END.
            for (String key : keys) {
                if (index == 0) {
                    stringBuffer.append(TableSchema.CREATE_PREFIX);
                    stringBuffer.append(tableName);
                    stringBuffer.append(TableSchema.COLUMNS_START);
                }

                stringBuffer.append(key);
                stringBuffer.append(" ");
                stringBuffer.append(columns.get(key));
                stringBuffer.append(index == columns.size() - 1 ? TableSchema.COLUMNS_END : TableSchema.COLUMN_SEPARATOR);
                ++index;
            }
            db.execSQL(stringBuffer.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No tables are dropped or recreated here; the version pair is passed through unchanged.
        this.provider.upgradeDatabase(db, oldVersion, newVersion);
    }
}
