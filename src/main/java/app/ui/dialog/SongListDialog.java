package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;

import java.util.List;

import app.player.MusicUtils;
import app.ui.adapter.BaseViewHolder;
import app.ui.widget.BaseListAdapter;
import f.y.b.e_2;

// The player's play queue in a bottom sheet: the playing song is highlighted, a tap plays a song, "more" opens
// the song menu.
public class SongListDialog extends BottomSheetDialog {

    public final Activity activity;
    public final SongAdapter songAdapter;

    public SongListDialog(Activity activity) {
        super(activity, R.style.hj);
        this.activity = activity;
        setContentView(R.layout.gi);
        RecyclerView songList = (RecyclerView) findViewById(R.id.uw);
        songList.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        songAdapter = new SongAdapter(activity, e_2.d().n());
        songAdapter.listener = new SongListItemListener(this);
        songList.setAdapter(songAdapter);
        songList.scrollToPosition(Math.max(e_2.d().o(), 0));
    }

    public class SongAdapter extends BaseListAdapter<SongInfo, BaseViewHolder> {

        public SongAdapter(Context context, List<SongInfo> songs) {
            super(context);
            items.addAll(songs);
        }

        public SongInfo getSong(int position) {
            return items.get(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gn, parent, false));
        }

        @Override
        public void onBindViewHolder(final BaseViewHolder holder, int position) {
            final SongInfo song = items.get(position);
            View row = holder.itemView;
            ImageView cover = (ImageView) row.findViewById(R.id.r7);
            if (!TextUtils.isEmpty(song.f_4)) {
                MusicUtils.loadImageInto(song.f_4, cover, R.drawable.fj);
            } else {
                MusicUtils.loadAlbumArtInto(MusicUtils.parseLongSafe(song.n), cover, R.drawable.fj);
            }
            TextView title = (TextView) row.findViewById(R.id.title);
            title.setText(song.d);
            title.setTextColor(ContextCompat.getColor(context, song.b != null && song.b.equals(e_2.d().s()) ? R.color.bl : R.color.iv));
            ((TextView) row.findViewById(R.id.dh)).setText(song.e);
            row.findViewById(R.id.pt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicUtils.showDefaultSongMenu(activity, v, song);
                }
            });
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(SongAdapter.this, holder, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** A tap on a queued song plays it and closes the queue. */
    public static class SongListItemListener implements BaseListAdapter.OnItemClickListener {
        public final SongListDialog dialog;

        public SongListItemListener(SongListDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(BaseListAdapter adapter, BaseViewHolder holder, int position) {
            e_2.d().c(dialog.songAdapter.getSong(position));
            dialog.dismiss();
        }
    }
}
