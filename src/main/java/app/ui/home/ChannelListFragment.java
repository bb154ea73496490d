/*
 * Shows the list of online channels on the home screen. bindUI wires items into a CommonAdapter
 * wrapped by AdapterWrapper, and restoreState starts a load. ChannelListSource runs on the io
 * scheduler, and ChannelListConsumer gets its result on the main thread together with the
 * presenter. The presenter holds the subscription, so each new load cancels the one before it.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.data.Channel;
import app.player.MusicUtils;
import app.task.ChannelListPresenter;
import app.task.ChannelListConsumer;
import app.task.ChannelListSource;
import app.ui.adapter.AdapterWrapper;
import app.ui.base.LayoutPresenterFragment;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChannelListFragment extends LayoutPresenterFragment<ChannelListPresenter> {
    public static final int TYPE_DEFAULT = 0;
    /**
     * The adapter is given this same list, so changes to it show once the adapter is notified.
     */
    public List<Channel> items = new ArrayList<>();
    public View emptyView;
    public ChannelAdapter channelAdapter;
    public RecyclerView recyclerView;
    public AdapterWrapper listAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void bindUI(View rootView) {
        emptyView = rootView.findViewById(R.id.i_);
        recyclerView = rootView.findViewById(R.id.df);
        channelAdapter = new ChannelAdapter(_mActivity, R.layout.hy, items);
        listAdapter = new AdapterWrapper(channelAdapter);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MyApp.appContext));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        ChannelListPresenter presenter = getPresenter();
        // Cancel a still running load before starting a new one
        Disposable disposable = presenter.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            presenter.disposable.dispose();
        }
        // The returned Disposable is stored on the presenter so the next call can cancel this
        // load.
        presenter.disposable = Observable.create(ChannelListSource.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChannelListConsumer(presenter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.hx;
    }

    @Override
    public ChannelListPresenter createPresenter() {
        return new ChannelListPresenter();
    }

    /**
     * Row adapter for Channel items; it exposes the fragment so ChannelClickListener can reach the
     * hosting activity.
     */
    public class ChannelAdapter extends CommonAdapter {
        // Enclosing fragment, used by the item click listeners
        public final ChannelListFragment fragment = ChannelListFragment.this;

        public ChannelAdapter(Context context, int layoutId, List<Channel> items) {
            super(context, layoutId, items);
        }

        /**
         * CommonAdapter passes the raw item, so it is cast to Channel; any other object in items
         * would throw ClassCastException.
         */
        @Override
        public void convert(ViewHolder holder, Object value, int position) {
            final Channel item = (Channel) value;
            final ImageView imageView = holder.getView(R.id.go);
            TextView title = holder.getView(R.id.rf);
            // The row title is the channel's url field, and the image is loaded from its name
            // field.
            title.setText(item.url);

            MusicUtils.loadImageInto(item.name, imageView, R.drawable.fl);
            // A new listener on each bind ties the tap to this row's Channel.
            holder.itemView.setOnClickListener(new ChannelClickListener(this, item));
        }
    }
}
