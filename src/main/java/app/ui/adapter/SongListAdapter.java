/*
 * Binds SongInfo rows into a RecyclerView and also serves as the SectionIndexer behind the list's
 * index bar. It keeps the caller's list itself rather than a copy, so later changes to that list
 * show after a notify call. The section tables are built lazily from the current titles. A data
 * observer drops them, and the next index query rebuilds them.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity;

import app.player.MusicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Song rows (R.layout.fn): tap plays the list from that song and opens the player screen, "more" opens the song menu, the playing song
// (current) is highlighted; its sections (first letters of the titles) feed the index bar of the list.
public class SongListAdapter extends RecyclerView.Adapter implements SectionIndexer {
    public final Activity activity;
    public final int layoutId;
    public List<SongInfo> items;
    /**
     * Song id of the row to highlight; null highlights nothing.
     */
    public String current;
    /**
     * Distinct first letters in order of first appearance; null means the tables must be rebuilt
     * before use.
     */
    private List<String> sections;
    /**
     * Row index where each entry of sections first appears, kept parallel to sections.
     */
    private List<Integer> sectionStarts;

    public SongListAdapter(Activity activity, int layoutId, ArrayList<SongInfo> items) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.items = items;
        // Drops the section cache on a full change, an insert or a remove; onItemRangeChanged and
        // moves are not overridden, so after them the old tables stay.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                sections = null;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                sections = null;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                sections = null;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        final SongHolder holder = (SongHolder) _holder;
        final SongInfo song = items.get(position);
        holder.title.setText(song.songName);
        holder.artist.setText(song.artist);
        if (!TextUtils.isEmpty(song.songCover)) {
            MusicUtils.loadImageInto(song.songCover, holder.cover, R.drawable.fj);
        } else {
            // Without a cover URL, the row falls back to the album art for the song's albumId.
            MusicUtils.loadAlbumArtInto(MusicUtils.parseLongSafe(song.albumId), holder.cover, R.drawable.fj);
        }
        boolean playing = current != null && current.equals(song.getSongId());
        holder.title.setTextColor(ContextCompat.getColor(activity, playing ? R.color.bl : R.color.iv));
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicUtils.showDefaultSongMenu(activity, v, song);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the whole list from the first entry equal to this song, which is the
                // tapped row unless an equal song appears earlier.
                StarrySky.with().playMusic(items, items.indexOf(song));
                activity.startActivity(new Intent(activity, CoolMusicPlayerActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Example: titles "apple", "Avocado", "banana", "3 Doors" give sections [A, B, #] with starts
     * [0, 2, 3]. Empty titles and titles that begin with a non-letter go under "#". A letter seen
     * again after other letters keeps its first start. A null list gives empty tables.
     */
    private void buildSections() {
        sections = new ArrayList<>();
        sectionStarts = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            String title = items.get(i).songName;
            String letter = TextUtils.isEmpty(title) || !Character.isLetter(title.charAt(0))
                    ? "#" : title.substring(0, 1).toUpperCase(Locale.getDefault());
            if (!sections.contains(letter)) {
                sections.add(letter);
                sectionStarts.add(i);
            }
        }
    }

    @Override
    public Object[] getSections() {
        if (sections == null) {
            buildSections();
        }
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sections == null) {
            buildSections();
        }
        // An index past the end is clamped to the last section, and an empty table gives 0.
        return sectionStarts.isEmpty() ? 0 : sectionStarts.get(Math.min(sectionIndex, sectionStarts.size() - 1));
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sections == null) {
            buildSections();
        }
        int section = 0;
        // Walks forward while the next section starts at or before position; with starts [0, 2,
        // 3], position 2 gives section 1 and position 9 gives section 2.
        while (section + 1 < sectionStarts.size() && sectionStarts.get(section + 1) <= position) {
            section++;
        }
        return section;
    }

    public class SongHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title, artist;
        public View more;

        public SongHolder(View v) {
            super(v);
            cover = (ImageView) v.findViewById(R.id.my);
            title = (TextView) v.findViewById(R.id.title);
            artist = (TextView) v.findViewById(R.id.dh);
            more = v.findViewById(R.id.pt);
        }
    }
}
