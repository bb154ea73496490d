/*
 * Base for each search tab. It keeps the shown songs list, runs fetchSongs off the main thread
 * through AsyncLoadTask, and appends each result when the task completes. search resets the
 * source's paging and clears the list before the first load. Paginate calls loadPage again when
 * the user scrolls near the end, deciding from the loading flag and hasMore. The songs list is the
 * same object the row adapter reads, so every change is followed by a notify call. A search may
 * arrive before the view exists; its results are still added to songs and appear once the view is
 * built.
 */
package app.music.online.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.paginate.Paginate;

import app.ui.adapter.SongListAdapter;
import app.util.AsyncLoadTask;
import app.util.ThreadUtils;

import java.util.ArrayList;

/**
 * One tab of online search results: search(keyword) loads the first page of songs from this source,
 * scrolling to the end loads the next one while the source has more.
 */
public abstract class SearchResultsFragment extends Fragment {
    public String keyword;
    /**
     * Given to the adapter in onViewCreated and kept across views, so results that arrive while
     * there is no view are not lost.
     */
    public ArrayList<SongInfo> songs = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
    /**
     * True from loadPage until onPostExecute. Paginate reads it through isLoading, which keeps it
     * from starting a second load.
     */
    public boolean loading = false;
    public Paginate paginate;
    /**
     * Holds only the latest task. loadPage cancels it before starting another.
     */
    public AsyncLoadTask<ArrayList<SongInfo>> loadTask;
    public Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            loadPage();
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        public boolean hasLoadedAllItems() {
            // Reads the subclass's flag, which the sources shown set at the end of each fetch and
            // leave false before the first one.
            return !hasMore();
        }
    };

    // background thread: the next page of songs for keyword
    public abstract ArrayList<SongInfo> fetchSongs();

    public abstract void resetPage();

    public abstract boolean hasMore();

    // A new search: drops the shown results and loads the first page.
    public void search(String keyword) {
        this.keyword = keyword;
        // Must come before loadPage so the first fetch asks for the first page.
        resetPage();
        songs.clear();
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        loadPage();
    }

    public void loadPage() {
        if (loadTask != null) {
            // Cancels the load still running for an earlier keyword or page before a new one
            // starts.
            ThreadUtils.cancel(loadTask);
        }
        loading = true;
        loadTask = new AsyncLoadTask<ArrayList<SongInfo>>() {
            @Override
            public ArrayList<SongInfo> doInBackground() throws InterruptedException {
                // Runs off the main thread. fetchSongs reads keyword and updates the paging fields
                // here.
                return fetchSongs();
            }

            @Override
            public void onPostExecute(ArrayList<SongInfo> result) {
                loading = false;
                // A null page, the failure signal of some sources, adds nothing but still clears
                // loading.
                if (result != null) {
                    songs.addAll(result);
                }
                // After the view is destroyed recyclerView is null, so results stay in songs and
                // no views are touched.
                if (recyclerView == null) {
                    return;
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                emptyView.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
                if (paginate != null) {
                    // Tells Paginate whether to keep its loading row and trigger further loads.
                    paginate.setHasMoreDataToLoad(hasMore());
                }
            }
        };
        ThreadUtils.executeAsync(loadTask);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView emptyText = new TextView(context);
        emptyText.setText(R.string.label_empty);
        emptyText.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        emptyText.setVisibility(View.GONE);
        emptyView = emptyText;
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SongListAdapter(getActivity(), R.layout.fn, songs));
        // Paginate calls onLoadMore once the list is scrolled to within 5 items of its end, and
        // shows a loading row while more data is expected.
        paginate = Paginate.with(recyclerView, paginateCallbacks).setLoadingTriggerThreshold(5)
                .addLoadingListItem(true).build();
        paginate.setHasMoreDataToLoad(hasMore());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        loading = false;
        paginate.unbind();
        paginate = null;
        // Cleared so that a load finishing after the view is gone returns early in onPostExecute.
        recyclerView = null;
    }
}
