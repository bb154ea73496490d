/*
 * Fetches one page of songs for owner.url, starting at owner.nextPage, in the background; on the
 * main thread it appends them and then sets up or updates the owner's pager.
 */
package app.ui.home;

import android.util.Pair;
import android.view.View;

import com.lzx.starrysky.SongInfo;
import com.paginate.Paginate;

import app.data.SongSearchRepository;
import org.schabi.newpipe.extractor.Page;
import app.util.AsyncLoadTask;

import java.util.ArrayList;

// Loads the next page of ChannelSongsFragment's online song list
public class LoadChannelPageTask extends AsyncLoadTask<Pair<Page, ArrayList<SongInfo>>> {
    public final ChannelSongsFragment owner;

    public LoadChannelPageTask(ChannelSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public Pair<Page, ArrayList<SongInfo>> doInBackground() throws InterruptedException {
        // Any failure, an interrupt included, becomes null, which onPostExecute treats as the end
        // of the list; cancel marks the task before interrupting, so that null result is dropped.
        try {
            return SongSearchRepository.loadSongInfoPage(owner.url, owner.nextPage);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Pair<Page, ArrayList<SongInfo>> page) {
        owner.loading = false;
        if (page != null) {
            owner.songs.addAll(page.second);
            owner.nextPage = page.first;
            // A null next Page ends paging: a page of 20 songs with a next Page keeps hasMore
            // true, while a last page sets it false.
            owner.hasMore = page.first != null;
            owner.wrapAdapter.notifyDataSetChanged();
        } else {
            owner.hasMore = false;
        }
        owner.emptyView.setVisibility(owner.songs.isEmpty() ? View.VISIBLE : View.GONE);
        // The pager is built once, and only after a page that has more to follow, with a trigger
        // threshold of 5 and a loading row.
        if (owner.hasMore && owner.pager == null) {
            owner.pager = Paginate.with(owner.recyclerView, owner.pagerCallback).setLoadingTriggerThreshold(5)
                    .addLoadingListItem(true).build();
        }
        if (owner.pager != null) {
            owner.pager.setHasMoreDataToLoad(owner.hasMore);
        }
    }
}
