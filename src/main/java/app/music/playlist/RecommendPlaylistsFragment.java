/*
 * Shows a paged list of ranked playlists from HomeFeedRepository; each row shows a cover and a
 * name and opens the playlist when tapped. loadPage and hasMorePages share pageCursor: each loaded
 * page replaces it with the offset the repository returned, and a cursor of 0 or less means no
 * more pages. Before any page has loaded the cursor is still DEFAULT_OFFSET, so hasMorePages
 * reports false until a load sets a positive value.
 */
package app.music.playlist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.data.HomeFeedRepository;
import app.model.PlayRecord;
import app.player.MusicUtils;

import java.util.ArrayList;

public class RecommendPlaylistsFragment extends PagedListFragment {

    public static final int DEFAULT_OFFSET = 0;

    public int pageCursor = DEFAULT_OFFSET;

    @Override
    public int getItemLayoutId() {
        return R.layout.ad;
    }

    @Override
    public ArrayList<PlayRecord> loadPage() {
        // Asks for 20 records at the current cursor. For example, cursor 0 with a result of (20,
        // list) makes the next call ask from 20. A null result leaves the cursor unchanged and
        // returns null.
        final Pair<Integer, ArrayList<PlayRecord>> playlist = HomeFeedRepository.loadRankPage(20, pageCursor);
        if (playlist != null) {
            pageCursor = playlist.first;
            return playlist.second;
        }
        return null;
    }

    @Override
    public boolean hasMorePages() {
        return pageCursor > 0;
    }

    @Override
    public void bindItem(ViewHolder holder, Object data, int position) {
        // The data has to be a PlayRecord; any other type throws ClassCastException here.
        bindAlbumItem(holder, (PlayRecord) data);
    }

    public void bindAlbumItem(final ViewHolder holder, final PlayRecord playlist) {
        final TextView titleView = (TextView) holder.getView(R.id.a1c);
        final ImageView thumbView = (ImageView) holder.getView(R.id.xu);

        MusicUtils.loadImageInto(playlist.cover, thumbView, R.drawable.fk);
        titleView.setText(playlist.name);
        // A new listener is made on every bind, so a recycled row always opens the record it now
        // shows.
        holder.itemView.setOnClickListener(new AlbumClickListener(this, playlist));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The title comes from a string resource through the application context, not the
        // fragment's.
        final String title = MyApp.appContext.getString(R.string.mp);
        setPageTitle(title);
    }
}
