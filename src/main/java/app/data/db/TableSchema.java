/*
 * Base for table definitions read by DatabaseHelper. Subclasses supply a table name and fill the
 * shared columns map, while the static fragments are the pieces the helper joins into a CREATE
 * statement. The table's Uri is a fixed prefix plus the table name, built once and cached.
 */
package app.data.db;

import android.net.Uri;
import android.provider.BaseColumns;

import app.ad.StringCipher;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 列定义基类
 */
public abstract class TableSchema implements BaseColumns {

    /**
     * Insertion-ordered, so the CREATE statement lists columns in the order they were put.
     */
    public LinkedHashMap<String, String> columns = new LinkedHashMap<>();

    public abstract void defineColumns(Map<String, String> columns);

    public static final String CREATE_PREFIX = StringCipher.decrypt("");

    public static final String COLUMNS_START = StringCipher.decrypt("");

    public static final String COLUMNS_END = StringCipher.decrypt("");

    public static final String COLUMN_SEPARATOR = StringCipher.decrypt("");

    // 表名称
    public abstract String getTableName();

    public Uri tableUri = null;

    // 获取表URI
    public Uri getTableUri() {
        // Parsed only on first call. Later calls return the cached Uri even if getTableName would
        // now give another name.
        if (this.tableUri == null) {
            this.tableUri = Uri.parse(StringCipher.decrypt("") + getTableName());
        }
        return this.tableUri;
    }

    public Uri getContentUri() {
        return getTableUri();
    }

}
