/*
 * Fetches suggestions for a query from a remote endpoint, replaces the local suggestion table with
 * them, and gives the search screen's adapter a fresh cursor over that table. The network, parsing
 * and database work run on the calling thread; only the cursor swap is posted to the main handler.
 * Failures are printed and swallowed.
 */
package app.task;

import android.content.ContentValues;
import android.database.Cursor;

import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.SearchActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.data.store.SuggestionProjection;
import app.player.MusicUtils;
import okhttp3.Request;

import org.json.JSONArray;

public class SearchSuggestTask implements Runnable {
    public final SearchPresenter presenter;
    public final String query;
    public SearchSuggestTask(SearchPresenter presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }
    @Override public void run() {
        try {
            final Request.Builder builder = new Request.Builder();
            // The query is URL-encoded as UTF-8 so spaces and symbols survive in the q parameter.
            builder.url("https://suggestqueries.google.com/complete/search?client=firefox&hl=fr&q=" + URLEncoder.encode(query, "UTF-8"));
            Request request = builder.build();
            // execute() blocks until the response arrives, so this must not run on the main
            // thread.
            String response = MusicUtils.httpClient.newCall(request).execute().body().string();
            JSONArray array = new JSONArray(response);
            // Only entries that are non-empty arrays are used: for a body like ["abc", ["abc mp3",
            // "abc song"]], the string at index 0 is skipped and the inner array yields two rows.
            for (int j = 0; j < array.length(); j++) {
                JSONArray json = array.optJSONArray(j);
                if (json != null && json.length() > 0) {
                    List<ContentValues> list = new ArrayList<>();
                    for (int i = 0; i < json.length(); i++) {
                        String suggestion = json.getString(i);
                        final ContentValues values = new ContentValues();
                        values.put("suggestion", suggestion);
                        list.add(values);
                    }
                    Cursor cursor = null;
                    try {
                        // Old suggestions are deleted before the bulk insert so the table holds
                        // just this batch.
                        MyApp.appContext.getContentResolver().delete(SuggestionProjection.contentUri, null, null);
                        MyApp.appContext.getContentResolver().bulkInsert(SuggestionProjection.contentUri, list.toArray(new ContentValues[list.size()]));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    try {
                        // If the query throws, the cursor stays null and null is what gets swapped
                        // in.
                        cursor = MyApp.appContext.getContentResolver().query(SuggestionProjection.contentUri, null, null, null, null);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    // A final copy lets the anonymous Runnable capture the reassigned cursor.
                    final Cursor cursor1 = cursor;
                    MusicUtils.mainHandler.post(new Runnable() {
                        @Override public void run() {
                            try {
                                if (presenter.getView() != null) {
                                    SearchActivity activity = presenter.getView();
                                    if (activity.suggestionAdapter != null && !activity.isFinishing()) {
                                        // swapCursor hands back the previous cursor without
                                        // closing it, so it is closed here; the new cursor now
                                        // belongs to the adapter.
                                        Cursor c = activity.suggestionAdapter.swapCursor(cursor1);
                                        if (c != null) {
                                            c.close();
                                        }
                                        return;
                                    }
                                }
                                // When the screen is gone, finishing or has no adapter, nothing
                                // owns the new cursor, so it is closed here.
                                if (cursor1 != null) {
                                    cursor1.close();
                                }
                            } catch (Throwable t) { t.printStackTrace(); }
                        }
                    });
                }
            }
        } catch (Throwable t) { t.printStackTrace(); }
    }
}
