// Stand-in for hongyang's base adapter (com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper): shows
// header views above and footer views below the rows of the adapter it wraps.
package com.zhy.adapter.recyclerview.wrapper;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows its header views above and its footer views below the wrapped adapter's rows. Unlike the
 * library's wrapper, this stub does not override onAttachedToRecyclerView or
 * onViewAttachedToWindow. So under a GridLayoutManager or StaggeredGridLayoutManager, a header or
 * footer takes one cell instead of the full row.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    private final SparseArray<View> headers = new SparseArray<>();
    private final SparseArray<View> footers = new SparseArray<>();
    private final RecyclerView.Adapter inner;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
    }

    public void addHeaderView(View view) {
        headers.put(headers.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        footers.put(footers.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return headers.keyAt(position);
        }
        int row = position - headers.size();
        if (row >= inner.getItemCount()) {
            return footers.keyAt(row - inner.getItemCount());
        }
        return inner.getItemViewType(row);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = headers.get(viewType, footers.get(viewType));
        if (view != null) {
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = position - headers.size();
        if (row >= 0 && row < inner.getItemCount()) {
            inner.onBindViewHolder(holder, row);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }
}
