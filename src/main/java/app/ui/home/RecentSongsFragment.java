/*
 * Lists song records read from a local SQLite table and reloads them each time the fragment
 * resumes. onViewCreated attaches an empty RecordAdapter. onResume then submits a query on
 * MusicUtils.backgroundExecutor that reads path, cover URL, title and artist from every row
 * through DatabaseHolder, and posts the list back so the adapter is replaced on the main thread.
 * If the query fails or finds no rows, the adapter keeps what it showed before. Table and column
 * names come from StringCipher.decrypt, and tapping a row goes to CoolMainSongClickListener.
 */
package app.ui.home;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.store.DatabaseHolder;
import app.ad.StringCipher;
import app.model.LiteSong;
import app.ui.databinding.FragmentRecyclerBinding;
import com.bumptech.glide.Glide;
import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import java.util.ArrayList;

/**
 * Recent songs
 */
public class RecentSongsFragment extends Fragment {
    public FragmentRecyclerBinding binding;
    /**
     * Holds only the most recent load; each onResume overwrites it.
     */
    public java.util.concurrent.Future<?> loadTask;
    public RecordAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fo, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the task from the latest onResume can be cancelled here.
        if (loadTask != null)
            loadTask.cancel(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载歌曲
        loadTask = ((java.util.concurrent.ExecutorService) app.player.MusicUtils.backgroundExecutor).submit(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db;
                Cursor cursor = null;
                ArrayList<LiteSong> list;
                try {

                    // Opening the database for writing can create or upgrade it, although only
                    // reads happen here.
                    db = DatabaseHolder.instance.getWritableDatabase();
                    // No selection, projection or ordering, so every column of every row comes
                    // back in the table's natural order.
                    cursor = db.query(StringCipher.decrypt(""), null, null, null, null, null, null);
                    // An empty table is treated like a null cursor: list stays null, so zero rows
                    // leaves the previously shown songs on screen instead of clearing them.
                    if (cursor != null && cursor.getCount() > 0) {
                        list = new ArrayList<LiteSong>();
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        while (cursor.moveToNext()) {
                            LiteSong data = new LiteSong();
                            // Each column is looked up by its decrypted name; a missing column
                            // throws, the catch sets list to null and nothing changes on screen.
                            data.path = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                            data.coverUrl = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                            data.title = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                            data.artist = cursor.getString(cursor.getColumnIndexOrThrow(StringCipher.decrypt("")));
                            list.add(data);
                        }
                        cursor.close();
                    }
                } catch (Throwable e) {
                    // A failure partway through discards the rows read so far rather than showing
                    // a partial list.
                    list = null;
                    e.printStackTrace();
                } finally {
                    // The finally block closes the cursor on every path, including when an
                    // exception was thrown.
                    if (cursor != null)
                        cursor.close();
                }
                // A final copy is needed because list is assigned in several places and cannot be
                // captured by the anonymous Runnable.
                final ArrayList<LiteSong> records = list;
                binding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result means leave the display unchanged; only a non-empty list
                        // replaces the adapter's contents.
                        if (records != null) {
                            adapter.records.clear();
                            adapter.records.addAll(records);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.appContext));
        adapter = new RecordAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    public class RecordAdapter extends RecyclerView.Adapter {
        public final RecentSongsFragment fragment = RecentSongsFragment.this;
        public ArrayList<LiteSong> records = new ArrayList<LiteSong>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the same row layout as the local songs list.
            return new RecordHolder(LayoutInflater.from(getActivity()).inflate(R.layout.aq, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
            RecordHolder holder = (RecordHolder) _holder;
            LiteSong record = records.get(position);
            // The cover is loaded from the stored coverUrl string, with the placeholder shown
            // while it loads.
            Glide.with(MyApp.appContext).load(record.coverUrl).placeholder(R.drawable.ot).into(holder.cover);
            holder.title.setText(record.title);
            holder.artist.setText(record.artist);
            // A fresh listener on each bind ties the click to the record now shown in this
            // recycled row.
            holder.itemView.setOnClickListener(new CoolMainSongClickListener(this, record));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        public class RecordHolder extends RecyclerView.ViewHolder {
            public ImageView cover;
            public TextView title, artist;

            public RecordHolder(View v) {
                super(v);
                cover = (ImageView) v.findViewById(R.id.g_);
                title = (TextView) v.findViewById(R.id.a1d);
                artist = (TextView) v.findViewById(R.id.dl);
            }
        }
    }
}
