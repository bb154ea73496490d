package app.ui.home;

import android.util.Pair;
import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.paginate.Paginate;

import app.data.SongSearchRepository;
import org.schabi.newpipe.extractor.Page;

import java.util.ArrayList;

// Loads the next page of SongListFragment3's online song list
public class FileCopyTask extends f.d0.a.AsyncLoadTask<Pair<Page, ArrayList<SongInfo>>> {
    public final SongListFragment3 owner;

    public FileCopyTask(SongListFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public Pair<Page, ArrayList<SongInfo>> doInBackground() throws InterruptedException {
        try {
            return SongSearchRepository.loadSongInfoPage(owner.url, owner.playlist);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Pair<Page, ArrayList<SongInfo>> page) {
        SongListFragment3 owner = this.owner;
        owner.loading = false;
        if (page != null) {
            owner.songs.addAll(page.second);
            owner.playlist = page.first;
            owner.hasMore = page.first != null;
            owner.wrapAdapter.notifyDataSetChanged();
        } else {
            owner.hasMore = false;
        }
        owner.emptyView.setVisibility(owner.songs.isEmpty() ? View.VISIBLE : View.GONE);
        if (owner.hasMore && owner.pager == null) {
            owner.pager = Paginate.with(owner.songList, owner.pagerCallback).setLoadingTriggerThreshold(5)
                    .addLoadingListItem(true).build();
        }
        if (owner.pager != null) {
            owner.pager.setHasMoreDataToLoad(owner.hasMore);
        }
    }
}
