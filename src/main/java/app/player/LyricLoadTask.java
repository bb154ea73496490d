/*
 * Background task that loads lyric text for a source and shows it in an LrcView. It first tries
 * the local file through LyricLoader. When that is empty, it derives a song id from the source,
 * makes a synchronous HTTP GET and turns the JSON array of timed lines into text, one line per
 * entry. A non-empty network result is saved locally for later loads. On the UI side, the loading
 * view is hidden in every outcome, and the lyric view gets the text or a fallback label.
 */
package app.player;

import android.text.TextUtils;
import android.view.View;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import java.lang.ref.WeakReference;

import me.wcy.lrcview.LrcView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.StringCipher;
import app.data.TimeFormatter;
import app.util.AsyncLoadTask;

public class LyricLoadTask extends AsyncLoadTask {

    public final String source;
    /**
     * Both views are held weakly so a pending task does not keep them alive; every use checks
     * get() for null.
     */
    public final WeakReference<LrcView> lyricViewRef;
    public final WeakReference<View> loadingViewRef;


    public LyricLoadTask(String source, WeakReference<LrcView> lyricViewRef, WeakReference<View> loadingViewRef) {
        this.source = source;
        this.lyricViewRef = lyricViewRef;
        this.loadingViewRef = loadingViewRef;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        // The local file wins; the network is only used when it yields empty text.
        String lyrics = LyricLoader.readLocalFile(source);

        if (TextUtils.isEmpty(lyrics)) {
            try {
                // The song id is the source with a fixed substring removed; it is used both in the
                // URL and in a header value.
                String songId = source.replace(StringCipher.decrypt(""), "");
                StringCipher.decrypt("");
                StringCipher.decrypt("");
                String url = StringCipher.decrypt("") + songId;
                ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(url);
                // Tags the request with TimeFormatter's class name, which groups it for tag-based
                // handling in the networking library.
                requestBuilder.tag = TimeFormatter.class.getName();
                requestBuilder.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt("") + songId);
                requestBuilder.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
                // execute() runs synchronously, which is acceptable because doInBackground is off
                // the UI thread.
                ANResponse response = new ANRequest<>(requestBuilder).execute();
                // A missing key, non-string body or malformed JSON throws and lands in the catch,
                // giving empty lyrics.
                JSONArray lines = new JSONObject((String) response.result).getJSONObject(StringCipher.decrypt(""))
                        .getJSONArray(StringCipher.decrypt(""));
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < lines.length(); i++) {
                    JSONObject line = lines.getJSONObject(i);
                    String tail;
                    // Each entry becomes its formatted time between fixed strings followed by its
                    // text; only the last entry gets no trailing newline. Example: three entries
                    // give two newline characters.
                    if (i == lines.length() - 1) {
                        builder.append(StringCipher.decrypt(""));
                        builder.append(TimeFormatter.formatTime(line.getString(StringCipher.decrypt(""))));
                        builder.append(StringCipher.decrypt(""));
                        tail = line.getString(StringCipher.decrypt(""));
                    } else {
                        builder.append(StringCipher.decrypt(""));
                        builder.append(TimeFormatter.formatTime(line.getString(StringCipher.decrypt(""))));
                        builder.append(StringCipher.decrypt(""));
                        builder.append(line.getString(StringCipher.decrypt("")));
                        tail = "\n";
                    }
                    builder.append(tail);
                }
                lyrics = builder.toString();
            } catch (Throwable e) {
                e.getMessage();
                StringCipher.decrypt("");
                StringCipher.decrypt("");
                e.getMessage();
                // Any network or parse failure resets lyrics to "", so onPostExecute shows the
                // fallback label.
                lyrics = "";
            }
            if (!TextUtils.isEmpty(lyrics)) {
                // Only non-empty results are cached, so a failed fetch is retried on the next
                // load.
                LyricLoader.saveLyric(lyrics, source);
            }
        }
        return lyrics;
    }

    @Override
    public void onPostExecute(Object data) {
        // Runs with the string returned by doInBackground; the loading view is hidden before the
        // lyrics are handled.
        String lyrics = (String) data;
        if (loadingViewRef.get() != null) {
            loadingViewRef.get().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(lyrics)) {
            // Errors thrown by loadLrc are swallowed, leaving the view's previous content in
            // place.
            try {
                if (lyricViewRef.get() != null) {
                    lyricViewRef.get().loadLrc(lyrics);
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        } else {
            if (lyricViewRef.get() != null) {
                lyricViewRef.get().setLabel(MyApp.appContext.getString(R.string.lg));
            }
        }
    }

    @Override
    public void onCancelled() {
        if (lyricViewRef.get() != null) {
            lyricViewRef.get().setLabel(MyApp.appContext.getString(R.string.lg));
        }
        if (loadingViewRef.get() != null) {
            loadingViewRef.get().setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (lyricViewRef.get() != null) {
            lyricViewRef.get().setLabel(MyApp.appContext.getString(R.string.lg));
        }
        if (loadingViewRef.get() != null) {
            loadingViewRef.get().setVisibility(View.GONE);
        }
    }


}
