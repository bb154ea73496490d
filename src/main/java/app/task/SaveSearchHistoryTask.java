/*
 * Records a search keyword in the search-history content provider. If a row already matches the
 * keyword, its timestamp is refreshed; otherwise a new row with the keyword and the current time
 * is inserted. It runs synchronously on whichever thread executes it.
 */
package app.task;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.store.SearchHistoryProjection;

public class SaveSearchHistoryTask implements Runnable {
    public final String keyword;
    public SaveSearchHistoryTask(SearchFragmentPresenter presenter, String keyword) {
        this.keyword = keyword;
    }

    @Override public void run() {
            ContentResolver resolver = MyApp.appContext.getContentResolver();
            // The keyword is bound as the only selection argument; a null cursor skips the whole
            // save.
            final Cursor cursor = resolver.query(SearchHistoryProjection.contentUri, null, StringCipher.decrypt(""), new String[]{keyword}, null);
            if (cursor != null) {
                // A keyword that is already stored has its existing row updated instead of gaining
                // a second row.
                if (cursor.getCount() > 0) {
                    ContentValues values = new ContentValues(1);
                    values.put(StringCipher.decrypt(""), System.currentTimeMillis());
                    MyApp.appContext.getContentResolver().update(SearchHistoryProjection.contentUri, values, StringCipher.decrypt(""), new String[]{keyword});
                } else {
                    ContentValues values = new ContentValues(2);
                    values.put(StringCipher.decrypt(""), System.currentTimeMillis());
                    values.put(StringCipher.decrypt(""), keyword);
                    MyApp.appContext.getContentResolver().insert(SearchHistoryProjection.contentUri, values);
                }
                // The cursor is closed after the write, and only when the query returned one.
                cursor.close();
            }
    }
}
