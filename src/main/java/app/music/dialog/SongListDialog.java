/*
 * Bottom sheet that lists the shared CoolMusicYTActivity.playlist. Each row shows cover, title and
 * artist, and the title is tinted when its songId matches the current song. Tapping a row plays it
 * through PlaySongClickListener, the remove icon deletes it through RemoveSongClickListener, and
 * the menu icon uses MenuClickListener. SongListAdapter is an inner class so these listeners can
 * reach and dismiss the dialog. The list opens scrolled to the current song.
 */
package app.music.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.solrira.homemp3.MyApp;
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity;
import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;

import java.util.List;

import app.player.MusicUtils;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SongListDialog extends BottomSheetDialog {

    public RecyclerView songList;

    /**
     * Playlist adapter bound to this dialog, so row clicks can close it.
     */
    public abstract class SongListAdapter extends CommonAdapter {
        /**
         * Captures the enclosing dialog so row listeners that only receive the adapter can dismiss
         * it.
         */
        public final SongListDialog songListDialog = SongListDialog.this;

        public SongListAdapter(Context context, int layoutId, List<SongInfo> songs) {
            super(context, layoutId, songs);
        }
    }

    public SongListDialog(final Context context, final SongInfo currentSong, final CoolMusicYTActivity activity) {
        super(context, R.style.hj);

        setContentView(R.layout.gi);
        songList = findViewById(R.id.uw);
        songList.setLayoutManager(new WrapContentLinearLayoutManager(MyApp.appContext));
        songList.setHasFixedSize(true);
        // Bound to the same static playlist that the row listeners search and edit, so their
        // changes show after a refresh.
        songList.setAdapter(new SongListAdapter(context, R.layout.gn, CoolMusicYTActivity.playlist) {

            @Override
            public void convert(ViewHolder holder, Object item, int position) {
                final SongInfo song = (SongInfo) item;

                // Uses the remote cover when one is set; otherwise album art from albumId, parsed
                // with parseLongSafe, with R.drawable.fj as placeholder.
                if (!TextUtils.isEmpty(song.songCover)) {
                    MusicUtils.loadImageInto(song.songCover, (ImageView) holder.getView(R.id.r7), R.drawable.fj);
                } else {
                    MusicUtils.loadAlbumArtInto(MusicUtils.parseLongSafe(song.albumId), (ImageView) holder.getView(R.id.r7), R.drawable.fj);
                }

                // Compared by songId, so a different SongInfo object for the same song is still
                // highlighted; currentSong.songId must be non-null.
                if (currentSong.songId.equals(song.songId)) {
                    ((TextView) holder.getView(R.id.title)).setTextColor(ContextCompat.getColor(MyApp.appContext, R.color.bl));
                } else {
                    ((TextView) holder.getView(R.id.title)).setTextColor(ContextCompat.getColor(MyApp.appContext, R.color.iv));
                }
                holder.getView(R.id.pt).setOnClickListener(new MenuClickListener(this, song));
                ((TextView) holder.getView(R.id.title)).setText(song.songName);
                ((TextView) holder.getView(R.id.dh)).setText(song.artist);
                // Set on every bind, since recycled row views may come from any earlier state.
                holder.getView(R.id.ux).setVisibility(View.VISIBLE);
                holder.getView(R.id.ux).setOnClickListener(new RemoveSongClickListener(this, song));
                holder.mConvertView.setOnClickListener(new PlaySongClickListener(this, activity, song));
            }
        });

        try {
            // indexOf gives -1 when the current song is not in the list; any failure while
            // scrolling is printed and ignored.
            int index = CoolMusicYTActivity.playlist.indexOf(currentSong);
            songList.scrollToPosition(index);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
