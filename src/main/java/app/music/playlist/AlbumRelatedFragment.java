/*
 * Loads albums whose name matches the current album's from SongSearchRepository, page by page, and
 * binds them as tiles. Each tile opens its own album screen through AlbumClickListener. A Page
 * cursor carries the position from one load to the next. It is taken from every successful search
 * and cleared on failure, which ends paging.
 */
package app.music.playlist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.data.SongSearchRepository;
import app.model.PlayRecord;
import app.player.MusicUtils;
import org.schabi.newpipe.extractor.Page;

import java.util.ArrayList;

// The album screen's "Related" page: albums found by the album's name, as tiles that open their own album screen.
public class AlbumRelatedFragment extends PagedListFragment {

    /**
     * Null before the first load and after a failed one. It is passed back to searchAlbums to
     * continue from there.
     */
    public Page cursor;
    public String albumName;

    @Override
    public int getItemLayoutId() {
        return R.layout.ad;
    }

    @Override
    public ArrayList<PlayRecord> loadPage() {
        try {
            Pair<Page, ArrayList<PlayRecord>> albums = SongSearchRepository.searchAlbums(albumName, cursor);
            if (albums != null) {
                // The returned page becomes the next cursor, and hasMorePages stays true while it
                // is non-null.
                cursor = albums.first;
                return albums.second;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A failure or a null result ends paging. This load then returns null, which PageLoadTask
        // shows as an empty list or as the end of the list.
        cursor = null;
        return null;
    }

    @Override
    public boolean hasMorePages() {
        return cursor != null;
    }

    @Override
    public void bindItem(ViewHolder holder, Object data, int position) {
        PlayRecord album = (PlayRecord) data;
        MusicUtils.loadImageInto(album.cover, (ImageView) holder.getView(R.id.xu), R.drawable.fk);
        ((TextView) holder.getView(R.id.a1c)).setText(album.name);
        holder.itemView.setOnClickListener(new AlbumClickListener(this, album));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // PagedListFragment calls initView before starting the first load, so albumName is set in
        // time.
        albumName = getArguments().getString("name");
    }
}
