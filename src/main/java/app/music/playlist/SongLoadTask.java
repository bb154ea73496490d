package app.music.playlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SongLoadTask extends f.d0.a.d_2 {
    public final PagedListFragment owner;

    public SongLoadTask(PagedListFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object a() throws InterruptedException {
        return owner.loadPage();
    }

    @Override
    public void e(Object data) {
        final ArrayList playlist = (ArrayList) data;

        owner.loadingView.setVisibility(View.GONE);

        if (playlist != null && playlist.size() > 0) {
            owner.emptyView.setVisibility(View.GONE);

            if (owner.isLoadingMore) {
                final int start = owner.recyclerView.getAdapter().getItemCount();
                final int count = playlist.size();
                owner.items.addAll(playlist);
                owner.recyclerView.getAdapter().notifyItemRangeInserted(start, count);
            } else {
                owner.items.clear();
                owner.items.addAll(playlist);
                owner.recyclerView.getAdapter().notifyDataSetChanged();
            }

            if (owner.hasMorePages()) {
                // tạo phân trang lần đầu khi còn dữ liệu
                if (owner.paginate == null && owner.recyclerView != null) {
                    final RecyclerView recyclerView = owner.recyclerView;
                    if (recyclerView.getAdapter() == null) {
                        throw new IllegalStateException("Adapter needs to be set!");
                    }
                    if (recyclerView.getLayoutManager() == null) {
                        throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
                    }
                    owner.paginate = new f.c0.b.e_2(recyclerView, owner.paginateCallbacks, 5, true,
                            f.c0.b.c.a, new f.c0.b.a_2(recyclerView.getLayoutManager()));
                }
                owner.paginate.a(true);
                owner.isLoadingMore = false;
                owner.noMoreData = false;
            } else if (owner.paginate != null) {
                owner.paginate.a(false);
                owner.isLoadingMore = false;
                owner.noMoreData = true;
            }
        } else {
            if (owner.isLoadingMore == false) {
                owner.emptyView.setVisibility(View.VISIBLE);
            } else if (owner.paginate != null) {
                owner.paginate.a(false);
                owner.isLoadingMore = false;
                owner.noMoreData = true;
            }
        }
    }

}
