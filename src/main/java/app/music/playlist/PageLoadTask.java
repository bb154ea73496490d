/*
 * Loads one page for a PagedListFragment in the background, then puts the result on screen. The
 * first load replaces items and redraws the whole list. A load started by scrolling
 * (isLoadingMore) appends and reports only the inserted range. Paginate is created the first time
 * a non-empty page says more pages exist. From then on this task updates the isLoadingMore and
 * noMoreData flags that the owner's Paginate callbacks read.
 */
package app.music.playlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.util.AsyncLoadTask;

import java.util.ArrayList;
import com.paginate.Paginate;

public class PageLoadTask extends AsyncLoadTask {
    public final PagedListFragment owner;

    public PageLoadTask(PagedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        // Calls the subclass's loadPage, which may return null on failure.
        return owner.loadPage();
    }

    @Override
    public void onPostExecute(Object data) {
        final ArrayList page = (ArrayList) data;

        // Hidden whatever the result, including a failure.
        owner.loadingView.setVisibility(View.GONE);

        if (page != null && page.size() > 0) {
            owner.emptyView.setVisibility(View.GONE);

            if (owner.isLoadingMore) {
                // The start index is the row count before adding. With 20 rows shown and 10 new
                // ones, positions 20 to 29 are reported.
                final int start = owner.recyclerView.getAdapter().getItemCount();
                final int count = page.size();
                owner.items.addAll(page);
                owner.recyclerView.getAdapter().notifyItemRangeInserted(start, count);
            } else {
                owner.items.clear();
                owner.items.addAll(page);
                owner.recyclerView.getAdapter().notifyDataSetChanged();
            }

            if (owner.hasMorePages()) {
                // tạo phân trang lần đầu khi còn dữ liệu
                if (owner.paginate == null && owner.recyclerView != null) {
                    final RecyclerView recyclerView = owner.recyclerView;
                    // Paginate needs both the adapter and the layout manager already on the list.
                    // onViewCreated sets them before the first task runs.
                    if (recyclerView.getAdapter() == null) {
                        throw new IllegalStateException("Adapter needs to be set!");
                    }
                    if (recyclerView.getLayoutManager() == null) {
                        throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
                    }
                    owner.paginate = Paginate.with(recyclerView, owner.paginateCallbacks).setLoadingTriggerThreshold(5)
                            .addLoadingListItem(true).build();
                }
                owner.paginate.setHasMoreDataToLoad(true);
                // Clearing this lets Paginate's isLoading report idle, so the next scroll can
                // start another load.
                owner.isLoadingMore = false;
                owner.noMoreData = false;
            } else if (owner.paginate != null) {
                owner.paginate.setHasMoreDataToLoad(false);
                owner.isLoadingMore = false;
                owner.noMoreData = true;
            }
        } else {
            // An empty or failed first load shows the empty text. An empty load-more keeps the
            // rows already shown and ends paging.
            if (owner.isLoadingMore == false) {
                owner.emptyView.setVisibility(View.VISIBLE);
            } else if (owner.paginate != null) {
                owner.paginate.setHasMoreDataToLoad(false);
                owner.isLoadingMore = false;
                owner.noMoreData = true;
            }
        }
    }

}
