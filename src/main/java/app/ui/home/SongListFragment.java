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

public class SongListFragment extends LayoutPresenterFragment {
    public static final int TYPE_DEFAULT = 0;
    public List<Channel> items = new ArrayList<>();
    public View emptyView;
    public ItemAdapter itemAdapter;
    public RecyclerView recyclerView;
    public AdapterWrapper listAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void bindUI(View rootView) {
        emptyView = rootView.findViewById(R.id.i_);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.df);
        itemAdapter = new ItemAdapter(c_3, R.layout.hy, items);
        listAdapter = new AdapterWrapper(itemAdapter);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MyApp.appContext));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        ChannelListPresenter presenter = (ChannelListPresenter) getPresenter();
        // Cancel a still running load before starting a new one
        Disposable disposable = presenter.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            presenter.disposable.dispose();
        }
        ChannelListSource source = ChannelListSource.INSTANCE;
        presenter.disposable = Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ChannelListConsumer(presenter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.hx;
    }

    @Override
    public Object createPresenter() {
        return new ChannelListPresenter();
    }

    public class ItemAdapter extends f.n0.a.a.a_2 {
        // Enclosing fragment, used by the item click listeners
        public final SongListFragment fragment = SongListFragment.this;

        public ItemAdapter(Context context, int layoutId, List<Channel> items) {
            super(context, layoutId, items);
        }

        @Override
        public void c(f.n0.a.a.e.c holder, Object value, int position) {
            final Channel item = (Channel) value;
            final ImageView imageView = (ImageView) holder.a(R.id.go);
            TextView title = (TextView) holder.a(R.id.rf);
            title.setText(item.url);

            MusicUtils.loadImageInto(item.name, imageView, R.drawable.fl);
            holder.itemView.setOnClickListener(new PlaylistClickListener(this, item));
        }
    }
}
