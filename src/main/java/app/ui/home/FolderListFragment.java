/*
 * Lists the folders under external storage that FolderScanLoader reports, with pull-to-refresh.
 * bindUI sets up the views and the adapter over folders, and stores loaderCallbacks and loaderId
 * in the inherited fields. restoreState then starts or restarts that loader, and each swipe
 * restarts it. Each result replaces the contents of folders and redraws the list, and the refresh
 * spinner is stopped half a second later.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.media.loader.FolderScanLoader;
import app.model.FolderInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderListFragment extends BaseLoaderFragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Scan root handed to FolderScanLoader; it is set in bindUI, so no loader may be created
     * before that.
     */
    public File rootDir;
    /**
     * Shared with the adapter; results are copied into this list rather than replacing it, so the
     * adapter keeps a valid reference.
     */
    public List<FolderInfo> folders = new ArrayList<>();

    /**
     * Folder rows, bound in bindUI; the more-menu reads the hosting activity (mContext) from it.
     */
    public abstract class FolderAdapter extends CommonAdapter {
        public FolderAdapter(Context context, int layoutId, List<FolderInfo> folders) {
            super(context, layoutId, folders);
        }
    }

    public DataLoaderCallbacks<List<FolderInfo>> loaderCallbacks = new DataLoaderCallbacks() {
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Called again on each restart, so every refresh scans the root from scratch.
            return new FolderScanLoader(MyApp.appContext, rootDir);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            List<FolderInfo> loadedFolders = (List<FolderInfo>) data;
            // The spinner stop is posted for every result, even when the fragment is detached or
            // the data is null, and runs 500 ms later.
            refreshLayout.postDelayed(new RefreshStopRunnable(FolderListFragment.this), 500L);
            // A null result or a detached fragment leaves the current rows unchanged.
            if (isAdded() && loadedFolders != null) {
                folders.clear();
                folders.addAll(loadedFolders);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    @Override
    public void bindUI(View view) {
        rootDir = Environment.getExternalStorageDirectory();
        refreshLayout = view.findViewById(R.id.zf);
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(MyApp.appContext, R.color.bl));
        recyclerView = view.findViewById(R.id.kq);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MyApp.appContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new FolderAdapter(getContext(), R.layout.cb, folders) {

            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                FolderInfo folder = (FolderInfo) item;
                ((TextView) holder.getView(R.id.title)).setText(folder.file.getName());
                ((TextView) holder.getView(R.id.dh)).setText(folder.songCount + " " + MyApp.appContext.getString(R.string.o9));
                // The more button and the row each get a listener built from this adapter and the
                // row's FolderInfo.
                holder.getView(R.id.pt).setOnClickListener(new MoreMenuClickListener(this, folder));
                holder.itemView.setOnClickListener(new SongSheetClickListener(this, folder));
            }
        });
        this.loader = loaderCallbacks;
        // Fixed id under which LoaderManager keeps this scan; restoreState and the refresh
        // listener both use it.
        this.loaderId = 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cd;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The first visit creates the loader. When one already exists, restartLoader forces a
        // fresh scan instead of reusing the cached result.
        if (LoaderManager.getInstance(this).getLoader(loaderId) == null) {
            LoaderManager.getInstance(this).initLoader(loaderId, null, loader);
        } else {
            LoaderManager.getInstance(this).restartLoader(loaderId, null, loader);
        }
    }

    @Override
    public void initData() {
        // Needs refreshLayout from bindUI; each swipe restarts the loader, whose result reaches
        // onLoadFinished and stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LoaderManager.getInstance(FolderListFragment.this).restartLoader(loaderId, null, loader);
            }
        });
    }
}
