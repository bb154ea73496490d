/*
 * Shows the device's music tracks in a vertical list. onViewCreated attaches an empty SongAdapter,
 * then submits a MediaStore query to MusicUtils.backgroundExecutor. That worker builds LiteSong
 * objects off the main thread and posts the finished list back through the RecyclerView, so the
 * adapter's list is only replaced on the UI thread. The query's Future is kept so onDestroyView
 * can cancel it, and tapping a row passes the adapter and its song to CoolMainItemClickListener.
 */
package app.ui.home;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.LiteSong;
import app.player.MusicUtils;
import app.ui.databinding.FragmentRecyclerBinding;
import com.bumptech.glide.Glide;
import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import java.util.ArrayList;

/**
 * Local songs from storage
 */
public class LocalSongsFragment extends Fragment {
    public FragmentRecyclerBinding binding;
    /**
     * Future of the background MediaStore query; stays null until onViewCreated submits it.
     */
    public java.util.concurrent.Future<?> loadTask;
    public SongAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fo, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) interrupts the worker if it is still running; it has no effect on a task
        // that already finished.
        if (loadTask != null)
            loadTask.cancel(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.appContext));
        adapter = new SongAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Load songs
        loadTask = ((java.util.concurrent.ExecutorService) MusicUtils.backgroundExecutor).submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final ArrayList<LiteSong> songs = new ArrayList<LiteSong>();
                    // A null projection returns every column, and a null sort order leaves row
                    // order to the provider; the selection keeps only rows whose is_music value is
                    // not "0".
                    Cursor cursor = MyApp.appContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "is_music != ?", new String[]{"0"}, null);
                    // A null cursor leaves songs empty, and the post below still runs and clears
                    // the adapter.
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            LiteSong data = new LiteSong();
                            // The title shown is DISPLAY_NAME, not the TITLE column;
                            // getColumnIndexOrThrow throws if a column is absent, which lands in
                            // the catch so nothing is posted.
                            data.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                            // Kept as a string here; onBindViewHolder turns it into a number
                            // through MusicUtils.parseLongSafe.
                            data.albumId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                            data.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                            data.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            songs.add(data);
                        }
                        cursor.close();
                    }
                    // Posting to the view runs the update on the main thread, where RecyclerView
                    // requires adapter changes.
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.songs.clear();
                            adapter.songs.addAll(songs);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public class SongAdapter extends RecyclerView.Adapter {
        public final LocalSongsFragment fragment = LocalSongsFragment.this;
        public ArrayList<LiteSong> songs = new ArrayList<LiteSong>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongHolder(LayoutInflater.from(getActivity()).inflate(R.layout.aq, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
            SongHolder holder = (SongHolder) _holder;
            LiteSong song = songs.get(position);
            // The parsed album id is the Glide model; the placeholder is shown while the bitmap
            // loads.
            Glide.with(MyApp.appContext).asBitmap().load(MusicUtils.parseLongSafe(song.albumId)).placeholder(R.drawable.ot).into(holder.cover);
            holder.title.setText(song.title);
            holder.artist.setText(song.artist);
            // A new listener is made on each bind so a recycled row always acts on the song it
            // currently shows.
            holder.itemView.setOnClickListener(new CoolMainItemClickListener(this, song));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        public class SongHolder extends RecyclerView.ViewHolder {
            public ImageView cover;
            public TextView title, artist;

            public SongHolder(View v) {
                super(v);
                // Views are looked up once per holder and reused on every bind.
                cover = (ImageView) v.findViewById(R.id.g_);
                title = (TextView) v.findViewById(R.id.a1d);
                artist = (TextView) v.findViewById(R.id.dl);
            }
        }
    }
}
