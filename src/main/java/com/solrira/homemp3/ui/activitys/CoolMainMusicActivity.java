/*
 * Main music screen: one data-bound layout holds a two-tab pager of local and recent song
 * fragments, a floating search box, a result list and a mini player. A non-empty search runs an
 * HTTP request on an IO thread and hands the response, on the main thread, to a list-load
 * subscriber built with this activity. Each result row shows one song, and its click listener gets
 * the adapter and that song. showSongInfo drives the mini player with a song's title, artist and
 * path, and back hides a visible result list before leaving.
 */
package com.solrira.homemp3.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bumptech.glide.Glide;

import app.ad.StringCipher;
import app.cache.client.HttpClientHolder;
import app.cache.listener.ResponseCallback;
import app.cache.rx.RxCacheLoader;
import app.model.LiteSong;
import app.ui.databinding.SearchBinding;
import app.ui.home.LocalSongsFragment;
import app.ui.home.RecentSongsFragment;
import app.ui.listeners.ListLoadSubscriber;
import app.ui.listeners.ShowSongInfoClickListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.databinding.DataBindingUtil;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import org.reactivestreams.Publisher;

public class CoolMainMusicActivity extends AppCompatActivity {

    /**
     * Passed as the FragmentPagerAdapter behavior; 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, so pages
     * get setUserVisibleHint calls instead of lifecycle limits.
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * Set in onCreate; search, back handling, song display and teardown all reach views through
     * it, so none may run before onCreate.
     */
    public SearchBinding binding;
    public SongListAdapter songAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.d3);

        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), TYPE_DEFAULT));
        // Tab labels come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.searchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

            }

            @Override
            public void onSearchAction(final String currentQuery) {
                // Empty or null queries start no request.
                if (TextUtils.isEmpty(currentQuery)) {
                    return;
                }
                // the call is made on subscribing, so a failed request reaches the subscriber as an error
                Flowable.defer(new Callable<Publisher<String>>() {
                    @Override
                    public Publisher<String> call() {
                        // The request URL is the decoded prefix with the query appended as typed.
                        Call call = HttpClientHolder.getInstance().getClient().newCall(new Request.Builder().url(StringCipher.decrypt("") + currentQuery).build());
                        // ResponseObserver is an inner class, so a fresh RxCacheLoader is built to
                        // own it; BUFFER holds every emitted item until the subscriber takes it.
                        return Flowable.create(new RxCacheLoader().new ResponseObserver<String>(call, new ResponseCallback<String>()), BackpressureStrategy.BUFFER);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListLoadSubscriber(CoolMainMusicActivity.this));
            }

        });

        binding.resultRecycler.setLayoutManager(new LinearLayoutManager(MyApp.appContext));
        // Lets the list skip re-measuring itself when only its contents change.
        binding.resultRecycler.setHasFixedSize(true);
        songAdapter = new SongListAdapter();
        binding.resultRecycler.setAdapter(songAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release errors are printed so activity teardown still completes.
        try {
            binding.miniPlayer.release();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Index order matches the fragments list: titles[0] labels the local tab, titles[1] the
         * recent tab.
         */
        public final String[] titles = new String[] {

                MyApp.appContext.getString(R.string.o9),
                MyApp.appContext.getString(R.string.cj)
        };

        public ArrayList<Fragment> fragments = new ArrayList<>();

        /**
         * Both fragments are created up front and getItem returns these same instances, so the
         * pager has exactly two pages.
         */
        public TabPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);

            fragments.add(new LocalSongsFragment());

            fragments.add(new RecentSongsFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }


    public class SongListAdapter extends RecyclerView.Adapter {
        /**
         * Gives code holding only the adapter a reference to the enclosing activity.
         */
        public final CoolMainMusicActivity activity = CoolMainMusicActivity.this;

        /**
         * Rows mirror this list; changes appear only after the adapter is notified.
         */
        public ArrayList<LiteSong> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongViewHolder(LayoutInflater.from(CoolMainMusicActivity.this).inflate(R.layout.ap, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SongViewHolder songViewHolder = (SongViewHolder) holder;
            LiteSong songInfo = items.get(position);
            // The placeholder shows until the cover loads, and Glide drops any earlier load aimed
            // at this recycled image view.
            Glide.with(MyApp.appContext).load(songInfo.coverUrl).placeholder(R.drawable.ot).into(songViewHolder.cover);
            songViewHolder.title.setText(songInfo.title);
            songViewHolder.author.setText(songInfo.artist);
            // Holders are recycled, so the listener is replaced on each bind to match the song now
            // shown.
            songViewHolder.itemView.setOnClickListener(new ShowSongInfoClickListener(this, songInfo));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SongViewHolder extends RecyclerView.ViewHolder {

            public ImageView cover;
            public TextView title;
            public TextView author;

            public SongViewHolder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.g_);
                title = itemView.findViewById(R.id.a1d);
                author = itemView.findViewById(R.id.dl);
            }

        }

    }

    /**
     * Any failure along the way is printed, not thrown, and steps already done stay applied.
     */
    public void showSongInfo(LiteSong songInfo) {
        try {
            binding.miniPlayer.show();
            binding.miniPlayer.setTitleText(songInfo.title);
            binding.miniPlayer.setAuthor(songInfo.artist);
            binding.miniPlayer.play(songInfo.path);
         } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Hide the result list first instead of leaving the screen.
        if (binding.resultRecycler.getVisibility() == View.VISIBLE) {
            binding.resultRecycler.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

}
