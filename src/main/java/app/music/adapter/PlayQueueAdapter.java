/*
 * Binds the play-queue songs held in items into rows showing title, artist and cover, and colors
 * the title of the row whose song id equals playingId. The cover comes from the song's cover URL
 * when one is set, otherwise from its album id. Changing playingId only affects rows bound
 * afterwards, so the list has to be refreshed before the highlight moves.
 */
package app.music.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.player.MusicUtils;
import app.ui.adapter.BaseViewHolder;
import app.ui.widget.BaseListAdapter;

// The play queue rows (R.layout.gn) of PlaylistBottomSheet: the playing song (playingId) is highlighted, a tap
// goes to onItemClickListener, "more" opens the song menu.
public class PlayQueueAdapter extends BaseListAdapter<SongInfo, PlayQueueAdapter.SongViewHolder> {
    public final Activity activity;
    public OnItemClickListener onItemClickListener;
    public String playingId;

    public PlayQueueAdapter(Context context, Activity activity, SwipeRecyclerView recyclerView) {
        super(context);
        this.activity = activity;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(LayoutInflater.from(activity).inflate(R.layout.gn, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongViewHolder holder, int position) {
        final SongInfo song = items.get(position);
        holder.title.setText(song.songName);
        holder.artist.setText(song.artist);
        if (!TextUtils.isEmpty(song.songCover)) {
            MusicUtils.loadImageInto(song.songCover, holder.cover, R.drawable.fj);
        } else {
            // With no cover URL, the album art is looked up by the song's album id after parsing
            // it to a long.
            MusicUtils.loadAlbumArtInto(MusicUtils.parseLongSafe(song.albumId), holder.cover, R.drawable.fj);
        }
        // A null playingId highlights no row; a song whose getSongId equals it gets R.color.bl,
        // and every other row gets R.color.iv.
        boolean playing = playingId != null && playingId.equals(song.getSongId());
        holder.title.setTextColor(ContextCompat.getColor(context, playing ? R.color.bl : R.color.iv));
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicUtils.showDefaultSongMenu(activity, v, song);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than at bind time, so it is
                // still correct after items move; it is negative while the row is being removed,
                // and the click is dropped then.
                if (onItemClickListener != null && holder.getAdapterPosition() >= 0) {
                    onItemClickListener.onItemClick(PlayQueueAdapter.this, holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SongViewHolder extends BaseViewHolder {
        /**
         * Lets a holder passed to onItemClick lead back to the adapter that owns it.
         */
        public final PlayQueueAdapter adapter = PlayQueueAdapter.this;
        public View container;
        public ImageView cover;
        public TextView title, artist;
        public View more;

        public SongViewHolder(View v) {
            super(v);
            container = v;
            cover = (ImageView) v.findViewById(R.id.r7);
            title = (TextView) v.findViewById(R.id.title);
            artist = (TextView) v.findViewById(R.id.dh);
            more = v.findViewById(R.id.pt);
        }
    }
}
