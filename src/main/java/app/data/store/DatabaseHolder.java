/*
 * Builds one shared helper on first class load, so MyApp.appContext must be set before then.
 */
package app.data.store;

import com.solrira.homemp3.MyApp;

public class DatabaseHolder {
    public static final AppDatabaseHelper instance = new AppDatabaseHelper(MyApp.appContext);
}
