/*
 * Lists chart songs for a keyword, one page at a time, as a PagedListFragment. loadPage fetches a
 * page of JSON through HomeFeedRepository.fetchCached, turns each item into a SongInfo and
 * advances pageIndex, which hasMorePages then checks. bindSongItem fills a row and hooks its click
 * and options handlers. initView reads the title and keyword from the arguments that newInstance
 * stored.
 */
package app.music.playlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.StringCipher;
import app.data.HomeFeedRepository;
import app.player.MusicUtils;

public class ChartSongsFragment extends PagedListFragment {

    public static final String TAG = ChartSongsFragment.class.getSimpleName();

    /**
     * Holds the next page to request.
     */
    public int pageIndex = 0;

    public String keyword;

    public static ChartSongsFragment newInstance(final String keyword, final String title) {
        final ChartSongsFragment fragment = new ChartSongsFragment();
        final Bundle extras = new Bundle();
        // Stored under the same key that initView reads the keyword from.
        extras.putString("", keyword);
        extras.putString("name", title);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.ha;
    }

    @Override
    public ArrayList<SongInfo> loadPage() {
        String query = this.keyword;
        int page = this.pageIndex;
        // The request text is joined from StringCipher pieces, the literal "25", the current page
        // index and the keyword.
        String response = HomeFeedRepository.fetchCached(StringCipher.decrypt("")
                + "25" + StringCipher.decrypt("") + page + StringCipher.decrypt("") + query
                + StringCipher.decrypt(""));
        Pair<Integer, ArrayList<SongInfo>> jsonPlaylist;
        try {
            if (!TextUtils.isEmpty(response)) {
                // A missing key or a wrong type throws and discards the whole page, including
                // items already parsed, so no partial list is returned.
                JSONArray items = new JSONObject(response).getJSONObject(StringCipher.decrypt(""))
                        .getJSONArray(StringCipher.decrypt(""));
                ArrayList<SongInfo> songs = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    SongInfo song = new SongInfo();
                    song.setSongId(item.getString(StringCipher.decrypt("")));
                    song.setSongCover(item.getJSONObject(StringCipher.decrypt("")).getString(StringCipher.decrypt("")));
                    song.setSourceType(StringCipher.decrypt(""));
                    song.setSongName(item.getString(StringCipher.decrypt("")));
                    song.setSourceKey(StringCipher.decrypt("") + song.songId);
                    songs.add(song);
                }
                // trang rỗng thì đánh dấu hết dữ liệu bằng -1
                if (items.length() > 0) {
                    page++;
                } else {
                    page = -1;
                }
                jsonPlaylist = new Pair<>(page, songs);
            } else {
                jsonPlaylist = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            jsonPlaylist = null;
        }
        if (jsonPlaylist != null) {
            this.pageIndex = jsonPlaylist.first;
            return jsonPlaylist.second;
        }
        return null;
    }

    @Override
    public boolean hasMorePages() {
        // This is also false before the first load, while pageIndex is still 0.
        return pageIndex > 0;
    }

    @Override
    public void bindItem(ViewHolder holder, Object data, int position) {
        // Items must be the SongInfo objects loadPage produces; anything else throws
        // ClassCastException.
        bindSongItem(holder, (SongInfo) data);
    }

    public void bindSongItem(ViewHolder holder, SongInfo song) {
        final ImageView thumbView = (ImageView) holder.getView(R.id.g_);
        MusicUtils.loadImageInto(song.songCover, thumbView, R.drawable.fj);

        ((TextView) holder.getView(R.id.a1d)).setText(song.songName);
        ((TextView) holder.getView(R.id.dl)).setText(song.artist);
        holder.itemView.setOnClickListener(new ChartSongClickListener(this, song));

        // The options view is made visible on every bind, so it does not depend on the layout
        // default or on a recycled holder's earlier state.
        holder.getView(R.id.pt).setVisibility(View.VISIBLE);
        holder.getView(R.id.pt).setOnClickListener(new ChartSongOptionsClickListener(this, song));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        final String title = getArguments().getString("name");
        setPageTitle(title);

        keyword = getArguments().getString("");
    }
}
