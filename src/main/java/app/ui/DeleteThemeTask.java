/*
 * Deletes a saved theme background off the main thread. It removes the file at item.tag and the
 * row of DownloadProjection.contentUri matched by item.startTime. Then, if the activity is not
 * finishing, it takes the item out of the shared static theme list and refreshes the list.
 */
package app.ui;

import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.HomeThemeActivity;

import app.ad.StringCipher;
import app.data.store.DownloadProjection;
import app.model.ThemeBackground;

import app.util.AsyncLoadTask;

import java.io.File;

public class DeleteThemeTask extends AsyncLoadTask {
    public final HomeThemeActivity activity;
    public final ThemeBackground item;
    public DeleteThemeTask(HomeThemeActivity activity, ThemeBackground item) {
        this.activity = activity; this.item = item;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        File file = new File(item.tag);
        if (file.exists()) {
            file.delete();
        }
        long id = item.startTime;
            try {
                // The selection is the decrypted text followed by the id. Any failure of this
                // delete is caught and ignored, and the item is still removed from the list in
                // onPostExecute.
                MyApp.appContext.getContentResolver().delete(DownloadProjection.contentUri, StringCipher.decrypt("EQdK")+id, null);
            } catch (Throwable t) { t.getMessage(); }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        if (!activity.isFinishing()) {
            HomeThemeActivity.themes.remove(item);
            activity.binding.songRecycler.getAdapter().notifyDataSetChanged();
        }
    }
}
