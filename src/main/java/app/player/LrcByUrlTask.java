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

    public final WeakReference lrcView;
    public final String songKey;
    public final WeakReference loadingView;

    public LrcByUrlTask(String songKey, WeakReference lrcRef, WeakReference loadingRef) {
        this.songKey = songKey;
        this.lrcView = lrcRef;
        this.loadingView = loadingRef;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        String data = "";
        String lrc = LyricLoader.readLocalFile(songKey);

        if (TextUtils.isEmpty(lrc)) {

            String hash = songKey;
            String url = LinkConstants.defaultUrl;
            try {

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
                ANResponse<String> res = new ANRequest<>(r).execute();

                if (res.isSuccess()) {
                    data = res.result;
                }
            } catch (Throwable werewO) {
                werewO.getMessage();
            }
            if (!TextUtils.isEmpty(data)) {
                LyricLoader.saveLyric(data, this.songKey);
            }
            lrc = data;
        }
        return lrc;
    }

    @Override
    public void onPostExecute(Object obj) {
        String lrc = (String) obj;
        if (loadingView.get() != null) ((View) loadingView.get()).setVisibility(8);

        if (!TextUtils.isEmpty(lrc)) {
            try {
                if (this.lrcView.get() != null) {
                    ((LrcView) this.lrcView.get()).loadLrc(lrc);
                }
            } catch (Throwable werewO) {
                werewO.getMessage();
            }
        } else {
            if (this.lrcView.get() != null) {
                ((LrcView) this.lrcView.get()).setLabel(MyApp.appContext.getString(R.string.lg));
            }
        }
    }

    @Override
    public void onCancelled() {
        if (this.lrcView.get() != null) {
            ((LrcView) this.lrcView.get()).setLabel(MyApp.appContext.getString(R.string.lg));
        }
        if (loadingView.get() != null) ((View) loadingView.get()).setVisibility(8);
    }

    @Override
    public void onError(Throwable werewO) {
        if (this.lrcView.get() != null) {
            ((LrcView) this.lrcView.get()).setLabel(MyApp.appContext.getString(R.string.lg));
        }
        if (loadingView.get() != null) ((View) loadingView.get()).setVisibility(8);
    }

}
