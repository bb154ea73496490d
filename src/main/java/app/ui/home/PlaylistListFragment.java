/*
 * Lists playlists in a RecyclerView under a toolbar whose navigation button pops this fragment.
 * initViews also sets the loader id and callbacks, and each finished load replaces the playlists
 * and refreshes the adapter. Tapping a row starts PlaylistDetailFragment with the playlist's name
 * and a copy of its songs.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.model.SongGroup;
import app.ui.base.LoaderListFragment;

import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.ExtraTransaction;

// The playlists of loader 6 (AllSongsLoader); a row opens its songs in PlaylistDetailFragment.
public class PlaylistListFragment extends LoaderListFragment {
    /**
     * Backs the adapter; onLoadFinished is the only place that fills it.
     */
    public List<SongGroup> playlists = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.cc;
    }

    @Override
    public void initViews(View root) {
        Toolbar toolbar = root.findViewById(R.id.kr);
        toolbar.setTitle(R.string.label_my_playlists);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        recyclerView = root.findViewById(R.id.kq);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(MyApp.appContext));
        recyclerView.setAdapter(new CommonAdapter(getContext(), R.layout.cb, playlists) {
            @Override
            public void convert(ViewHolder holder, Object value, int position) {
                final SongGroup playlist = (SongGroup) value;
                ((TextView) holder.getView(R.id.title)).setText(playlist.name);
                ((TextView) holder.getView(R.id.dh)).setText(playlist.songs.size() + " " + MyApp.appContext.getString(R.string.o9));
                holder.getView(R.id.pt).setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("name", playlist.name);
                        // Copying into a new ArrayList gives the arguments their own list of the
                        // type putParcelableArrayList takes, so later adds or removals on the
                        // playlist do not reach them.
                        b.putParcelableArrayList("songlist", new ArrayList<>(playlist.songs));
                        PlaylistDetailFragment fragment = new PlaylistDetailFragment();
                        fragment.setArguments(b);
                        ((ExtraTransaction.ExtraTransactionImpl) _mActivity.getSupportDelegate().extraTransaction()).start(fragment, 0);
                    }
                });
            }
        });
        // Loader id 6 and the callbacks below are assigned at the end of initViews; all four query
        // methods return null, so no selection, arguments, projection or sort order is supplied.
        loaderId = 6;
        loaderCallbacks = new LoaderCallbacks<List<SongGroup>>() {
            @Override
            public String getSelection() {
                return null;
            }

            @Override
            public String getSelectionArgs() {
                return null;
            }

            @Override
            public String[] getProjection() {
                return null;
            }

            @Override
            public String getSortOrder() {
                return null;
            }

            @Override
            public void onLoadFinished(Loader<List<SongGroup>> loader, List<SongGroup> data) {
                // Clear followed by addAll replaces the contents in place, keeping the same list
                // object the adapter was given.
                playlists.clear();
                playlists.addAll(data);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            // A reset keeps the last loaded playlists on screen.
            @Override
            public void onLoaderReset(Loader<List<SongGroup>> loader) {
            }
        };
    }
}
