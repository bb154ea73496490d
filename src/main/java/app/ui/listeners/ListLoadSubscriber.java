/*
 * Feeds the main screen's song list from an RxJava Flowable of JSON strings. onSubscribe shows the
 * activity's progress bar, and each onNext parses one payload into LiteSong items and replaces the
 * contents of the activity's SongListAdapter. onError and onComplete hide the bar again. The
 * subscriber uses the activity's binding and songAdapter directly, so both must exist before
 * subscribing.
 */
package app.ui.listeners;

import android.view.View;

import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity;
import com.solrira.homemp3.ui.activitys.CoolMainMusicActivity.SongListAdapter;

import app.ad.StringCipher;
import app.model.LiteSong;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;

public class ListLoadSubscriber implements FlowableSubscriber {
    public final CoolMainMusicActivity activity;

    public ListLoadSubscriber(CoolMainMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests an unbounded number of items, so backpressure never holds back the upstream.
        s.request(Long.MAX_VALUE);
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(Object t) {
        String jsonStr = (String) t;

        try {
            activity.binding.resultRecycler.setVisibility(View.VISIBLE);

            JSONObject obj = new JSONObject(jsonStr);
            // The song array sits under one key of the top-level object; getJSONArray throws if it
            // is missing, and the catch below absorbs that.
            JSONArray arr = obj.getJSONArray(StringCipher.decrypt(""));

            List<LiteSong> items = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                LiteSong item = new LiteSong();
                item.albumId = o.optString(StringCipher.decrypt(""));
                item.title = o.optString(StringCipher.decrypt(""));
                item.coverUrl = o.optString(StringCipher.decrypt(""));
                item.artist = o.optString(StringCipher.decrypt(""));
                item.path = o.optString(StringCipher.decrypt(""));
                items.add(item);
            }

            // 更新适配器数据
            SongListAdapter adapter = activity.songAdapter;
            // The adapter list is replaced only after the whole array has parsed, so a malformed
            // payload leaves the previous results on screen.
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        activity.binding.progressBar.setVisibility(View.GONE);
    }
}
