/*
 * Builds the theme list that HomeThemeActivity shows. Off the main thread it reads each saved
 * theme row, as a tag and an id, from DownloadProjection.contentUri. On completion it appends to
 * the static themes list a ThemeBackground(true) entry, then the loaded themes, then fixed entries
 * 100 to 106 and 108, and refreshes the adapter.
 */
package app.ui;

import android.database.Cursor;

import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.HomeThemeActivity;

import app.ad.StringCipher;
import app.data.store.DownloadProjection;
import app.model.ThemeBackground;

import app.util.AsyncLoadTask;

import java.util.ArrayList;

public class LoadThemesTask extends AsyncLoadTask {
    public final HomeThemeActivity activity;

    public LoadThemesTask(HomeThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
            // Anything thrown while querying or reading is caught, and the task then returns null,
            // as it does when the cursor is null.
            try {
                Cursor cursor = MyApp.appContext.getContentResolver().query(DownloadProjection.contentUri, null, null, null, null);
                if (cursor != null) {
                    ArrayList<ThemeBackground> themes = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        // Columns are looked up by name; getColumnIndexOrThrow throws if one is
                        // missing, and the catch below turns that into a null result.
                        final long id = cursor.getLong(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                        String tag = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                        ThemeBackground theme = new ThemeBackground(tag, id);
                        themes.add(theme);
                    }
                    cursor.close();
                    return themes;
                }
            } catch (Throwable t) {
                t.getMessage();
            }
            return null;
    }

    @Override
    public void onPostExecute(Object result) {
        final ArrayList<ThemeBackground> themes = (ArrayList<ThemeBackground>) result;
        // Nothing is added once the activity is finishing.
        if (!activity.isFinishing()) {
            // The list is appended to and never cleared. With two saved themes it gains 1 + 2 + 8
            // = 11 entries, in that order.
            HomeThemeActivity.themes.add(new ThemeBackground(true));
            // A null or empty result skips the loaded themes, but the fixed entries are still
            // added.
            if (themes != null && themes.size() > 0) {
                HomeThemeActivity.themes.addAll(themes);
            }
            HomeThemeActivity.themes.add(new ThemeBackground(100));
            HomeThemeActivity.themes.add(new ThemeBackground(101));
            HomeThemeActivity.themes.add(new ThemeBackground(102));
            HomeThemeActivity.themes.add(new ThemeBackground(103));
            HomeThemeActivity.themes.add(new ThemeBackground(104));
            HomeThemeActivity.themes.add(new ThemeBackground(105));
            HomeThemeActivity.themes.add(new ThemeBackground(106));
            HomeThemeActivity.themes.add(new ThemeBackground(108));
            activity.binding.songRecycler.getAdapter().notifyDataSetChanged();
        }
    }
}
