/*
 * Hosts the online search screen: a history list with a footer button that clears it and, when
 * PlaybackFlags reports busy, a tabbed pager. bindUI wires the views and starts the presenter's
 * history load on the IO scheduler, with results delivered on the main thread. Later
 * HistoryUpdateEvent posts reload the history through EventBus and refill the list on the UI
 * thread. The activity field set in onAttach is shared with the click listeners. The selected tab
 * index is saved to preferences in onDestroyView and read back in bindUI.
 */
package app.music.online;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.downloademp4.run.musicmp3.music.R;
import com.google.android.material.tabs.TabLayout;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import app.ad.StringCipher;
import app.data.PlaybackFlags;
import app.data.store.MediaHelper;
import app.event.HistoryUpdateEvent;
import app.model.SearchKeyword;
import app.music.adapter.HistoryItemAdapter;
import app.ui.base.ViewPresenterFragment;
import app.util.ThreadUtils;
import app.player.PrefsManager;
import app.task.SearchFragmentPresenter;
import app.task.SearchHistoryConsumer;
import app.task.SearchHistorySource;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchFragment extends ViewPresenterFragment {
    /**
     * Backing list handed to HistoryItemAdapter; the code here refills it in place rather than
     * replacing it, so the adapter keeps reading the same object.
     */
    public ArrayList<SearchKeyword> historyItems = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SearchPagerAdapter pagerAdapter;
    public HeaderAndFooterWrapper historyAdapter;
    public RecyclerView recyclerView;
    public View clearButton;
    public AppCompatActivity activity;


    @Override
    public int getLayoutId() {
        return R.layout.gw;
    }

    @Override
    public void bindUI(View rootView) {
        viewPager = rootView.findViewById(R.id.a2x);
        tabLayout = rootView.findViewById(R.id.zk);
        recyclerView = rootView.findViewById(R.id.lf);
        recyclerView.setLayoutManager( new WrapContentLinearLayoutManager(MyApp.appContext));
        recyclerView.setHasFixedSize(true);



        // The adapter and footer are built from the activity field, so bindUI relies on onAttach
        // having run first; the list is passed by reference and filled later.
        HistoryItemAdapter historyItemAdapter = new HistoryItemAdapter(activity, R.layout.gz,
                historyItems, recyclerView);
        historyItemAdapter.itemClickListener = new SearchHistoryClickListener(this);
        // Wrapping lets the clear button sit as a footer after the history rows; change
        // notifications go to the wrapper, not the inner adapter.
        historyAdapter = new HeaderAndFooterWrapper<>(historyItemAdapter);
        clearButton = LayoutInflater.from(activity).inflate(
                R.layout.gy, recyclerView, false);
        clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        historyAdapter.addFootView(clearButton);

        recyclerView.setAdapter(historyAdapter);

        SearchFragmentPresenter presenter = (SearchFragmentPresenter) getPresenter();
        Objects.requireNonNull(presenter);
        // The subscription is kept on the presenter; SearchHistorySource runs on the IO scheduler
        // and SearchHistoryConsumer receives its output on the main thread.
        presenter.disposable = Observable.create(SearchHistorySource.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchHistoryConsumer(presenter));

        // The pager is set up only when the flag is set and the layout has both views; otherwise
        // pagerAdapter stays null, which onDestroyView checks before saving.
        if(PlaybackFlags.getInstance().isBusy() && viewPager !=  null && tabLayout != null) {
            pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), 0);
            viewPager.setAdapter(pagerAdapter);
            // A limit equal to the page count keeps every page's fragment alive; with 3 pages, a
            // limit of 3 covers every neighbour of any page.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            tabLayout.setupWithViewPager(viewPager);
            // Reopen the tab that was selected last time
            try {
                // Any Throwable while reading the saved index is printed and swallowed, leaving
                // the pager on its first page.
                viewPager.setCurrentItem(PrefsManager.getInstance(MyApp.appContext).prefs.getInt(StringCipher.decrypt(""), 0));
            }
            catch (Throwable pass) { pass.printStackTrace(); }
        }
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The cast requires the host to be an AppCompatActivity, and SearchHistoryClickListener
        // further casts it to SearchActivity.
        activity = (AppCompatActivity) getActivity();

    }

    @Override
    public Object createPresenter() {
        return new SearchFragmentPresenter();
    }

    /**
     * BACKGROUND mode keeps this off the main thread, so the history read happens here and only
     * the view changes are posted to the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void updateSearchHistory(HistoryUpdateEvent event) {
        final ArrayList<SearchKeyword> history = MediaHelper.loadSearchHistory();

        ThreadUtils.runOnUi(activity, new Runnable() {
            @Override
            public void run() {
                // Skips the update when bindUI has not yet assigned the views.
                if (recyclerView == null)
                    return;
                historyItems.clear();
                historyItems.addAll(history);
                historyAdapter.notifyDataSetChanged();
                // The clear button is a footer inside this RecyclerView, so hiding an empty list
                // hides the button too.
                recyclerView.setVisibility(historyItems.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Remember the selected tab
        if(pagerAdapter != null) {
            // The index saved here is the one bindUI reads back the next time the pager is set up.
            int position = viewPager.getCurrentItem();
            PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), position);
        }
        EventBus.getDefault().unregister(this);
    }
}
