/*
 * Loads lyric text for one song in doInBackground and shows it in an LrcView. It first looks for a
 * cached copy named after songKey.hashCode(). If there is none, it sends a blocking GET that uses
 * songKey itself as the URL, and caches any non-empty reply. onPostExecute, onCancelled and
 * onError each hide the loading view, then either load the lyrics or show the R.string.lg label.
 */
package app.player;

import android.text.TextUtils;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import java.lang.ref.WeakReference;

import me.wcy.lrcview.LrcView;

import app.ad.StringCipher;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import app.util.AsyncLoadTask;

public class LrcByHashTask extends AsyncLoadTask {

    /**
     * Views are held weakly and every callback checks get() for null, so a task that finishes
     * after its views are gone does nothing to them.
     */
    public final WeakReference<LrcView> lrcView;
    public final String songKey;
    public final WeakReference<View> loadingView;

    public LrcByHashTask(String songKey, WeakReference<LrcView> lrcRef, WeakReference<View> loadingRef) {
        this.songKey = songKey;
        this.lrcView = lrcRef;
        this.loadingView = loadingRef;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        String hash;
        String data = "";
        String lrc = "";
        if (TextUtils.isEmpty(this.songKey)) return data;
        // The cache name is the decimal hashCode: for example, songKey "abc" gives "96354". Keys
        // with a negative hash code give names that begin with a minus sign.
        String lrcLocal = LyricLoader.readLocalFile(String.valueOf(this.songKey.hashCode()));
        if (!TextUtils.isEmpty(lrcLocal)) {
            lrc = lrcLocal;
        } else {
            hash = this.songKey;
            try {
                ANRequest.GetRequestBuilder<String> r = new ANRequest.GetRequestBuilder<String>(hash).with(StringCipher.decrypt("")).with(StringCipher.decrypt(""));
                r.addHeaders(
                        StringCipher.decrypt(""),
                        StringCipher.decrypt("")
                );
                ANResponse<String> res = new ANRequest<>(r).execute();
                data = res.result;
            } catch (Throwable t) {
                t.getMessage();
            }

            // An exception leaves data as "", so a failed request gives an empty result and
            // nothing is cached.
            lrc = data;
            if (!TextUtils.isEmpty(lrc)) {
                LyricLoader.saveLyric(lrc, String.valueOf(this.songKey.hashCode()));
            }
        }

        return lrc;
    }

    @Override
    public void onPostExecute(Object result) {
        String lrc = (String) result;
        if (loadingView.get() != null) loadingView.get().setVisibility(View.GONE);
        // isEmpty is true for both null and "", so either case shows the label instead of calling
        // loadLrc.
        if (!TextUtils.isEmpty(lrc)) {
            try {
                if (this.lrcView.get() != null) {
                    this.lrcView.get().loadLrc(lrc);
                }
            } catch (Throwable throwable) {
                throwable.getMessage();
            }
        } else if (this.lrcView.get() != null) {
            this.lrcView.get().setLabel(MyApp.appContext.getString(R.string.lg));
        }
    }

    @Override
    public void onCancelled() {
        if (this.lrcView.get() != null) {
            this.lrcView.get().setLabel(MyApp.appContext.getString(R.string.lg));
        }
        if (loadingView.get() != null) this.loadingView.get().setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable error) {
        if (this.lrcView.get() != null) {
            this.lrcView.get().setLabel(MyApp.appContext.getString(R.string.lg));
        }
        if (loadingView.get() != null) loadingView.get().setVisibility(View.GONE);
    }

}
