/*
 * Shows the device's local songs in an indexed list and highlights the song named in each
 * SongEvent. The songs list is shared with the adapter and with LoadLocalSongsTask. That task
 * fills the list after a background load, which starts once the view exists. EventBus registration
 * spans from onViewCreated to onDestroyView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;

import app.ui.databinding.IndexedListBinding;
import app.event.SongEvent;
import app.player.MusicUtils;
import app.ui.adapter.SongListAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LocalSongsFragment extends SupportFragment {
    public ArrayList<SongInfo> songs = new ArrayList<>();
    public SongListAdapter adapter;
    public IndexedListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must be set here because onViewCreated and the load task both reach the list
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.cz, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.indexedList.setLayoutManager(new WrapContentLinearLayoutManager(MyApp.appContext));
        adapter = new SongListAdapter(_mActivity, R.layout.fn, songs);
        binding.indexedList.setAdapter(adapter);
        binding.indexedList.setIndexBarColor(R.color.ax);
        binding.indexedList.setIndexBarTransparentValue(0.3f);
        binding.indexedList.setIndexBarStrokeVisibility(false);
        binding.indexedList.setPreviewColor(R.color.iv);
        binding.indexedList.setPreviewTransparentValue(0.3f);
        // The load starts after the adapter is attached, so its refresh lands on a list that is
        // ready.
        MusicUtils.backgroundExecutor.execute(new LoadLocalSongsTask(this));
        // The subscriber registers for each view and unregisters in onDestroyView; EventBus throws
        // if the same subscriber registers twice, so these two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(SongEvent event) {
        // Events can arrive before the adapter exists or after the fragment is detached, hence
        // this guard.
        if (isAdded() && adapter != null) {
            adapter.current = event.songId;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
