/*
 * Shows the songs of one channel, with paging and a shuffle-play toolbar action. The arguments
 * carry "url" and "name". onViewCreated builds the list on songs and starts a LoadChannelPageTask,
 * and pagerCallback starts more tasks when Paginate asks for more. Only one task is kept in
 * loadTask, and each new start cancels the previous one. SongEvents from EventBus keep the
 * highlighted song in step with playback while the view exists.
 */
package app.ui.home;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.event.SongEvent;
import app.player.MusicUtils;
import app.ui.adapter.SongListAdapter;
import app.ui.adapter.AdapterWrapper;
import app.util.AsyncLoadTask;
import app.util.ThreadUtils;
import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.schabi.newpipe.extractor.Page;
import com.paginate.Paginate;
import me.yokeyword.fragmentation.SupportFragment;

/**
 *歌单列表
 */
public class ChannelSongsFragment extends SupportFragment {
    public Toolbar toolbar;
    public Page nextPage;
    public View emptyView;
    public AdapterWrapper wrapAdapter;
    public RecyclerView recyclerView;
    public String url;
    public SongListAdapter songAdapter;
    public ArrayList<SongInfo> songs = new ArrayList<>();
    public Paginate pager;
    /**
     * Set by onLoadMore before a task starts, so Paginate does not ask for another page while one
     * is loading.
     */
    public boolean loading = false;
    /**
     * Starts false, so hasLoadedAllItems reports the list as complete until something sets it
     * true.
     */
    public boolean hasMore = false;
    public AsyncLoadTask<Pair<Page, ArrayList<SongInfo>>> loadTask;
    public Paginate.Callbacks pagerCallback = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // Load more
            loading = true;
            // Only the newest task is tracked in loadTask, so any earlier one is cancelled first.
            if (loadTask != null)
                ThreadUtils.cancel(loadTask);
            ThreadUtils.executeAsync((loadTask = new LoadChannelPageTask(ChannelSongsFragment.this)));
        }

        @Override
        public boolean hasLoadedAllItems() {
            return !hasMore;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params on the root of R.layout.gj are not
        // applied.
        return inflater.inflate(R.layout.gj, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        AdManager.adCacheEnabled = false;
        if (pager != null) {
            pager.unbind();
            pager = null;
        }
        // Stops a page load still running when the view goes away.
        if (loadTask != null)
            ThreadUtils.cancel(loadTask);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The ad cache is on only while this view exists; onDestroyView switches it off again.
        AdManager.adCacheEnabled = true;
        AdManager.loadNativeAd();
        toolbar = v.findViewById(R.id.a1f);
        toolbar.getMenu().findItem(R.id.c5).setVisible(true);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.c5:
                        if (songs != null && songs.size() > 0) {
                            // Order: random
                            ArrayList<SongInfo> songObjs = new ArrayList<SongInfo>();
                            // Shuffles a copy so songs, which backs the list on screen, keeps its
                            // order; playback starts at index 0 of the shuffled copy.
                            songObjs.addAll(songs);
                            Collections.shuffle(songObjs);
                            StarrySky.with().playMusic(songObjs, 0);
                            MusicUtils.showToastRes(R.string.o2);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        toolbar.setTitle(getArguments().getString("name"));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        //获取UI
        emptyView = v.findViewById(R.id.uc);
        recyclerView = v.findViewById(R.id.nq);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MyApp.appContext));
        // The adapter shares songs, so pages added to it appear after a notify call.
        songAdapter = new SongListAdapter(_mActivity, R.layout.fn, songs);
        wrapAdapter = new AdapterWrapper(songAdapter);
        recyclerView.setAdapter(wrapAdapter);
        //获取歌曲列表
        url = getArguments().getString("url");
        emptyView.setVisibility(View.VISIBLE);
        if (loadTask != null)
            ThreadUtils.cancel(loadTask);
        ThreadUtils.executeAsync((loadTask = new LoadChannelPageTask(this)));
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
    }


    /**
     * Runs on the main thread for each SongEvent. It stores the event's song id as the highlighted
     * one and redraws all rows, and does nothing once the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(SongEvent event) {
        if (!isAdded())
            return;
        if (songAdapter != null) {
            songAdapter.current = event.songId;
            songAdapter.notifyDataSetChanged();
        }
    }
}
