/*
 * Describes the user-playlist table to TableSchema: its table name, its two columns with their
 * definitions, and the content Uri the DAO queries. Every string is decoded by StringCipher when
 * the class loads.
 */
package app.data.store;

import android.net.Uri;

import app.ad.StringCipher;
import app.data.db.TableSchema;

import java.util.Map;

public class UserPlaylistProjection extends TableSchema {
    public static final String firstColumn = StringCipher.decrypt("");
    public static final String secondColumn = StringCipher.decrypt("");
    public static final String typeName = StringCipher.decrypt("");
    public static final Uri contentUri = Uri.parse(StringCipher.decrypt(""));

    @Override
    public String getTableName() {
        return UserPlaylistProjection.typeName;
    }

    @Override
    public void defineColumns(Map<String, String> columns) {
        // Maps each column name to its decoded definition, first column before second.
        columns.put(firstColumn, StringCipher.decrypt(""));
        columns.put(secondColumn, StringCipher.decrypt(""));
    }
}
