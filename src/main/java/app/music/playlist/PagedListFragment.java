/*
 * Base for list screens. It builds a toolbar, a list, a progress spinner and an empty text in
 * code, then starts the first PageLoadTask once the view exists. Subclasses supply the row layout,
 * the page loader, the more-pages test and row binding. initView runs before the first load, so
 * subclasses can read their arguments first. Later pages come from Paginate's onLoadMore, which
 * sets isLoadingMore and starts a fresh PageLoadTask. The toolbar's navigation arrow pops the
 * screen.
 */
package app.music.playlist;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ThreadUtils;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.paginate.Paginate;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import lib.base.BaseFragment;

import java.util.ArrayList;

/**
 * A list loaded page by page (PageLoadTask) under a title bar; subclasses load a page and bind a row.
 */
public abstract class PagedListFragment extends BaseFragment {

    public View titleBar;
    public View loadingView;
    public View emptyView;
    public RecyclerView recyclerView;
    /**
     * Raw list given to the CommonAdapter. PageLoadTask replaces or extends it after each load.
     */
    public ArrayList items = new ArrayList();
    // the same list, for the song lists
    public ArrayList<SongInfo> songs = items;
    /**
     * True while a scroll-triggered load runs. It also tells PageLoadTask to append rather than
     * replace.
     */
    public boolean isLoadingMore = false;
    /**
     * Set once a load reports no more pages. Paginate then stops asking, through
     * hasLoadedAllItems.
     */
    public boolean noMoreData = false;
    public Paginate paginate;
    /**
     * The most recently started task, which onDestroyView cancels.
     */
    public PageLoadTask loadTask;
    public Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // Set before the task starts, so isLoading already reports true and PageLoadTask knows
            // to append.
            isLoadingMore = true;
            loadTask = new PageLoadTask(PagedListFragment.this);
            ThreadUtils.executeAsync(loadTask);
        }

        @Override
        public boolean isLoading() {
            return isLoadingMore;
        }

        @Override
        public boolean hasLoadedAllItems() {
            return noMoreData;
        }
    };

    public abstract int getItemLayoutId();

    // background thread
    public abstract ArrayList loadPage();

    public abstract boolean hasMorePages();

    public abstract void bindItem(ViewHolder holder, Object data, int position);

    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * The cast holds because titleBar is the Toolbar made in onCreateView, so call this only once
     * the view exists.
     */
    public void setPageTitle(String title) {
        ((Toolbar) titleBar).setTitle(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(context, R.color.window));

        Toolbar toolbar = new Toolbar(context);
        toolbar.setNavigationIcon(R.drawable.kb);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        titleBar = toolbar;
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        // The spinner is visible from the start. PageLoadTask hides it when the first load
        // finishes.
        content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView emptyText = new TextView(context);
        emptyText.setText(R.string.label_empty);
        emptyText.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        emptyText.setVisibility(View.GONE);
        emptyView = emptyText;
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Height 0 with weight 1 makes the content fill the space below the toolbar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads items directly, so rows show whatever PageLoadTask put there before
        // its notify call.
        recyclerView.setAdapter(new CommonAdapter(getContext(), getItemLayoutId(), items) {
            @Override
            public void convert(ViewHolder holder, Object data, int position) {
                bindItem(holder, data, position);
            }
        });
        // Runs before the load starts, so a subclass can set the inputs its loadPage needs.
        initView(view, savedInstanceState);

        // The first page. isLoadingMore is still false here, so its result replaces items.
        loadTask = new PageLoadTask(this);
        ThreadUtils.executeAsync(loadTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
        }
        // paginate stays null when no load has yet reported more pages.
        if (paginate != null) {
            paginate.unbind();
            paginate = null;
        }
    }
}
