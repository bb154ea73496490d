/*
 * Pages through the songs of one playlist id via SongSearchRepository.loadSongInfoPage. The Page
 * it returns is kept as the cursor for the next call, and paging stops when that cursor is null.
 * Rows without a cover URL fall back to album art built from the song's album id.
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
import com.solrira.homemp3.MyApp;

import app.data.SongSearchRepository;
import app.player.MusicUtils;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import org.schabi.newpipe.extractor.Page;

public class FavoriteSongsFragment extends PagedListFragment {

    public static final int DEFAULT_POSITION = 0;

    /**
     * The cursor is null before the first load, when the first page is requested, and again after
     * the last page, so hasMorePages is false in both states.
     */
    public Page cursor = null;

    public String playlistId;

    @Override
    public int getItemLayoutId() {
        return R.layout.ha;
    }

    @Override
    public ArrayList<SongInfo> loadPage() {
        try {
            final Pair<Page, ArrayList<SongInfo>> playlist = SongSearchRepository.loadSongInfoPage(playlistId, cursor);
            if (playlist != null) {
                // A null result or a thrown error leaves the cursor as it was, so a later call
                // retries the same page.
                this.cursor = playlist.first;
                return playlist.second;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean hasMorePages() {
        return cursor != null;
    }

    @Override
    public void bindItem(ViewHolder holder, Object data, int position) {
        bindSongItem(holder, (SongInfo) data);
    }

    public void bindSongItem(ViewHolder holder, SongInfo song) {
        // With no cover URL, Glide loads the album URI built from albumId, showing the same
        // drawable while loading and on failure.
        if (TextUtils.isEmpty(song.songCover)) {
            Glide.with(MyApp.appContext)
                    .load(MusicUtils.buildAlbumUri(MusicUtils.parseLongSafe(song.albumId)))
                    .placeholder(R.drawable.fj)
                    .error(R.drawable.fj)
                    .into((ImageView) holder.getView(R.id.g_));
        } else {
            final ImageView thumbView = (ImageView) holder.getView(R.id.g_);
            MusicUtils.loadImageInto(song.songCover, thumbView, R.drawable.fj);
        }

        ((TextView) holder.getView(R.id.a1d)).setText(song.songName);
        ((TextView) holder.getView(R.id.dl)).setText(song.artist);
        holder.itemView.setOnClickListener(new FavoriteSongClickListener(this, song));

        holder.getView(R.id.pt).setVisibility(View.VISIBLE);
        holder.getView(R.id.pt).setOnClickListener(new FavoriteSongOptionsClickListener(this, song));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        final String title = getArguments().getString("name");
        setPageTitle(title);

        // The caller must supply the "id" and "name" arguments, since this class has no factory
        // method that sets them.
        playlistId = getArguments().getString("id");
    }
}
