/*
 * Lists search results for a name, paged through SongSearchRepository.searchSongs. The returned
 * Page is kept as the cursor until it comes back null. AlbumDetailFragment embeds this list as a
 * tab and passes the album name as the query, and initView hides the base title bar.
 */
package app.music.playlist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.data.SongSearchRepository;
import app.player.MusicUtils;

import java.util.ArrayList;
import org.schabi.newpipe.extractor.Page;

public class PlaylistSongsFragment extends PagedListFragment {

    public static final String TAG = PlaylistSongsFragment.class.getSimpleName();

    public Page cursor = null;

    /**
     * Used as the search query, not as an id; the "id" argument that AlbumDetailFragment also
     * passes is never read here.
     */
    public String playlistName;

    @Override
    public int getItemLayoutId() {
        return R.layout.ha;
    }

    @Override
    public ArrayList<SongInfo> loadPage() {
        try {
            final Pair<Page, ArrayList<SongInfo>> playlist = SongSearchRepository.searchSongs(playlistName, cursor);
            if (playlist != null) {
                // On failure the old cursor is kept, so a retry repeats the same search page.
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
        // Before the first load the cursor is still null, so this reports no more pages.
        return cursor != null;
    }

    @Override
    public void bindItem(ViewHolder holder, Object data, int position) {
        bindSongItem(holder, (SongInfo) data);
    }

    public void bindSongItem(ViewHolder holder, SongInfo song) {
        final ImageView thumbView = (ImageView) holder.getView(R.id.g_);
        MusicUtils.loadImageInto(song.songCover, thumbView, R.drawable.fj);

        ((TextView) holder.getView(R.id.a1d)).setText(song.songName);
        ((TextView) holder.getView(R.id.dl)).setText(song.artist);
        holder.itemView.setOnClickListener(new PlaylistSongClickListener(this, song));

        // Forced visible on each bind, whatever the layout's default is.
        holder.getView(R.id.pt).setVisibility(View.VISIBLE);
        holder.getView(R.id.pt).setOnClickListener(new PlaylistSongOptionsClickListener(this, song));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleBar.setVisibility(View.GONE);

        playlistName = getArguments().getString("name");
    }
}
