/*
 * Follows the same flow as the hash-based lyric task, with two differences. The cache file is
 * named by songKey itself, and the request URL is LinkConstants.fallbackUrl with songKey appended.
 * A reply is kept only when the response reports success and has a non-empty body; it is then
 * saved to the local cache before being returned. The UI callbacks then load it into the LrcView
 * or show the R.string.lg label.
 */
package app.player;

import android.text.TextUtils;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import java.lang.ref.WeakReference;

import me.wcy.lrcview.LrcView;

import app.ad.StringCipher;
import app.data.LinkConstants;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import app.util.AsyncLoadTask;

public class LrcByUrlTask extends AsyncLoadTask {

    public final WeakReference<LrcView> lrcView;
    public final String songKey;
    public final WeakReference<View> loadingView;

    public LrcByUrlTask(String songKey, WeakReference<LrcView> lrcRef, WeakReference<View> loadingRef) {
        this.songKey = songKey;
        this.lrcView = lrcRef;
        this.loadingView = loadingRef;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        String data = "";
        // A cache hit skips the network entirely; only an empty or missing cache entry falls
        // through to the request.
        String lrc = LyricLoader.readLocalFile(songKey);

        if (TextUtils.isEmpty(lrc)) {

            String hash = songKey;
            String url = LinkConstants.defaultUrl;
            try {

                // For songKey "123", the request goes to fallbackUrl + "123", and the same key is
                // also appended to the value of the first header pair.
                ANRequest.GetRequestBuilder<String> r = new ANRequest.GetRequestBuilder<>(LinkConstants.fallbackUrl + hash);

                r.addHeaders(
                        StringCipher.decrypt(""),
                        StringCipher.decrypt("")
                                + hash
                );

                r.addHeaders(
                        StringCipher.decrypt(""),
                        StringCipher.decrypt("")

                );
                // execute() runs the request synchronously inside doInBackground, so the result is
                // ready when the next line runs.
                ANResponse<String> res = new ANRequest<>(r).execute();

                if (res.isSuccess()) {
                    data = res.result;
                }
            } catch (Throwable error) {
                error.getMessage();
            }
            if (!TextUtils.isEmpty(data)) {
                LyricLoader.saveLyric(data, this.songKey);
            }
            lrc = data;
        }
        return lrc;
    }

    @Override
    public void onPostExecute(Object result) {
        String lrc = (String) result;
        // The loading view is hidden before either branch, so it goes away whether or not lyrics
        // arrived.
        if (loadingView.get() != null) loadingView.get().setVisibility(View.GONE);

        if (!TextUtils.isEmpty(lrc)) {
            try {
                if (this.lrcView.get() != null) {
                    this.lrcView.get().loadLrc(lrc);
                }
            } catch (Throwable error) {
                error.getMessage();
            }
        } else {
            if (this.lrcView.get() != null) {
                this.lrcView.get().setLabel(MyApp.appContext.getString(R.string.lg));
            }
        }
    }

    @Override
    public void onCancelled() {
        if (this.lrcView.get() != null) {
            this.lrcView.get().setLabel(MyApp.appContext.getString(R.string.lg));
        }
        if (loadingView.get() != null) loadingView.get().setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable error) {
        if (this.lrcView.get() != null) {
            this.lrcView.get().setLabel(MyApp.appContext.getString(R.string.lg));
        }
        if (loadingView.get() != null) loadingView.get().setVisibility(View.GONE);
    }

}
