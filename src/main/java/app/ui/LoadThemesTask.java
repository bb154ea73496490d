package app.ui;

import android.database.Cursor;

import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.HomeThemeActivity;

import app.ad.StringCipher;
import app.data.store.DownloadProjection;
import app.model.VolumeFade;

import app.util.AsyncLoadTask;

import java.util.ArrayList;

public class LoadThemesTask extends AsyncLoadTask {
    public final HomeThemeActivity activity;

    public LoadThemesTask(HomeThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
            try {
                Cursor cursor = MyApp.appContext.getContentResolver().query(DownloadProjection.contentUri, null, null, null, null);
                if (cursor != null) {
                    ArrayList<VolumeFade> themes = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                        String tag = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                        VolumeFade theme = new VolumeFade(tag, id);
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
        final ArrayList<VolumeFade> themes = (ArrayList<VolumeFade>) result;
        if (!activity.isFinishing()) {
            HomeThemeActivity.themes.add(new VolumeFade(true));
            if (themes != null && themes.size() > 0) {
                HomeThemeActivity.themes.addAll(themes);
            }
            HomeThemeActivity.themes.add(new VolumeFade(100));
            HomeThemeActivity.themes.add(new VolumeFade(101));
            HomeThemeActivity.themes.add(new VolumeFade(102));
            HomeThemeActivity.themes.add(new VolumeFade(103));
            HomeThemeActivity.themes.add(new VolumeFade(104));
            HomeThemeActivity.themes.add(new VolumeFade(105));
            HomeThemeActivity.themes.add(new VolumeFade(106));
            HomeThemeActivity.themes.add(new VolumeFade(108));
            activity.binding.songRecycler.getAdapter().notifyDataSetChanged();
        }
    }
}
