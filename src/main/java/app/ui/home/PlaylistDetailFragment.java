/*
 * Screen listing the songs of one playlist passed in through fragment arguments. bindUI copies the
 * "songlist" parcelable list into songs, titles the toolbar with the "name" argument, wires the
 * navigation icon to pop(), and attaches a SongAdapter to the recycler. Each row shows title,
 * artist and album art; its more button opens a SongMenuClickListener and the row itself starts
 * playback through a SongPlayClickListener. The fragment has no presenter, loads no further data
 * and restores no saved state.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.player.MusicUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDetailFragment extends BaseLoaderFragment {

    /**
     * Backing list handed to SongAdapter, which the click listeners read back as mDatas; it is
     * filled only once, in bindUI.
     */
    public List<SongInfo> songs = new ArrayList<>();
    public RecyclerView songRecycler;

    @Override
    public void bindUI(View rootView) {
        // getArguments() must be non-null here; a missing "songlist" leaves songs empty and the
        // list blank.
        ArrayList<SongInfo> list = getArguments().getParcelableArrayList("songlist");
        if (list != null) {
            songs.addAll(list);
        }
        Toolbar toolbar = rootView.findViewById(R.id.kr);
        toolbar.setTitle(getArguments().getString("name"));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        songRecycler = rootView.findViewById(R.id.kq);
        songRecycler.setLayoutManager(new WrapContentLinearLayoutManager(MyApp.appContext));
        songRecycler.setHasFixedSize(true);
        songRecycler.setAdapter(new SongAdapter(getContext(), R.layout.fn, songs));
    }

    @Override
    public Object createPresenter() {
        // Returning null means this screen runs without any presenter.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.cc;
    }

    public class SongAdapter extends CommonAdapter {

        public SongAdapter(Context context, int layoutId, List<SongInfo> items) {
            super(context, layoutId, items);
        }

        @Override
        public void convert(ViewHolder holder, Object value, int position) {
            // Items arrive as Object because CommonAdapter is used raw; each one is a SongInfo
            // taken from songs.
            final SongInfo song = (SongInfo) value;
            TextView title = holder.getView(R.id.title);
            title.setText(song.songName);
            TextView artist = holder.getView(R.id.dh);
            artist.setText(song.artist);
            ImageView cover = holder.getView(R.id.my);
            MusicUtils.loadImageInto(song.albumId, cover, R.drawable.fj);
            View more = holder.getView(R.id.pt);
            more.setOnClickListener(new SongMenuClickListener(this, song));
            holder.itemView.setOnClickListener(new SongPlayClickListener(this, song));
        }
    }
}
