package app.music.playlist;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;

import app.data.SongSearchRepository;
import app.player.MusicUtils;

import java.util.ArrayList;

public class PlaylistSongsFragment extends PagedListFragment {

    public static final String TAG = PlaylistSongsFragment.class.getSimpleName();

    public app.search.PageToken cursor = null;

    public String playlistName;

    @Override
    public int getItemLayoutId() {
        return R.layout.ha;
    }

    @Override
    public ArrayList<SongInfo> loadPage() {
        try {
            final Pair<app.search.PageToken, ArrayList<SongInfo>> playlist = SongSearchRepository.searchSongs(playlistName, cursor);
            if (playlist != null) {
                this.cursor = playlist.first;
                String tag = "music playlist cursor: " + this.cursor;
                return playlist.second;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean hasMorePages() {
        return cursor != null;
    }

    @Override
    public void bindItem(f.n0.a.a.e.c holder, Object data, int position) {
        bindSongItem(holder, (SongInfo) data);
    }

    public void bindSongItem(f.n0.a.a.e.c holder, SongInfo song) {
        final ImageView thumbView = (ImageView) holder.a(R.id.g_);
        MusicUtils.loadImageInto(song.songCover, thumbView, R.drawable.fj);

        ((TextView) holder.a(R.id.a1d)).setText(song.songName);
        ((TextView) holder.a(R.id.dl)).setText(song.artist);
        holder.itemView.setOnClickListener(new SongRowClickListener(this, song));

        holder.a(R.id.pt).setVisibility(View.VISIBLE);
        holder.a(R.id.pt).setOnClickListener(new SongPlayClickListener(this, song));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleBar.setVisibility(View.GONE);

        final String id = getArguments().getString("id");
        playlistName = getArguments().getString("name");
    }
}
