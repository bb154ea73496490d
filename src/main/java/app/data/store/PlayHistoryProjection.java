/*
 * Describes the play-history table to the TableSchema base: thirteen column names, a table name
 * and a content URI, each taken from StringCipher.decrypt when the class loads. defineColumns
 * fills the caller's map with one entry per column, keyed by these names. MediaHelper queries the
 * table through contentUri and reads rows back by the same names through HISTORY_COLUMNS.
 */
package app.data.store;

import android.net.Uri;

import app.ad.StringCipher;
import app.data.db.TableSchema;

import java.util.Map;

public class PlayHistoryProjection extends TableSchema {

    public static final String firstColumn = StringCipher.decrypt("");
    public static final String secondColumn = StringCipher.decrypt("");
    public static final String thirdColumn = StringCipher.decrypt("");
    public static final String fourthColumn = StringCipher.decrypt("");
    public static final String fifthColumn = StringCipher.decrypt("");
    public static final String sixthColumn = StringCipher.decrypt("");
    public static final String seventhColumn = StringCipher.decrypt("");
    public static final String eighthColumn = StringCipher.decrypt("");
    public static final String ninthColumn = StringCipher.decrypt("");
    public static final String tenthColumn = StringCipher.decrypt("");
    public static final String eleventhColumn = StringCipher.decrypt("");
    public static final String twelfthColumn = StringCipher.decrypt("");
    public static final String thirteenthColumn = StringCipher.decrypt("");
    public static final String typeName = StringCipher.decrypt("");
    /**
     * Parsed once at class load; the history readers go through this URI, not the table name.
     */
    public static final Uri contentUri = Uri.parse(StringCipher.decrypt(""));

    @Override
    public String getTableName() {
        return PlayHistoryProjection.typeName;
    }

    @Override
    public void defineColumns(Map<String, String> columns) {
        columns.put(firstColumn, StringCipher.decrypt(""));
        columns.put(secondColumn, StringCipher.decrypt(""));
        columns.put(thirdColumn, StringCipher.decrypt(""));
        columns.put(fourthColumn, StringCipher.decrypt(""));
        columns.put(fifthColumn, StringCipher.decrypt(""));
        columns.put(sixthColumn, StringCipher.decrypt(""));
        columns.put(seventhColumn, StringCipher.decrypt(""));
        columns.put(eighthColumn, StringCipher.decrypt(""));
        columns.put(ninthColumn, StringCipher.decrypt(""));
        columns.put(tenthColumn, StringCipher.decrypt(""));
        columns.put(eleventhColumn, StringCipher.decrypt(""));
        columns.put(twelfthColumn, StringCipher.decrypt(""));
        columns.put(thirteenthColumn, StringCipher.decrypt(""));
    }
}
