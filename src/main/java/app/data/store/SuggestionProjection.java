/*
 * Describes a one-column suggestion table with its name and content URI; unlike the other
 * projections here, it also overrides getContentUri to return contentUri.
 */
package app.data.store;

import android.net.Uri;

import app.ad.StringCipher;
import app.data.db.TableSchema;

import java.util.Map;

public class SuggestionProjection extends TableSchema {
    public static final String firstColumn = StringCipher.decrypt("");
    public static final String typeName = StringCipher.decrypt("");
    public static final Uri contentUri = Uri.parse(StringCipher.decrypt(""));

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public String getTableName() {
        return SuggestionProjection.typeName;
    }

    @Override
    public void defineColumns(Map<String, String> columns) {
        columns.put(firstColumn, StringCipher.decrypt(""));
    }
}
