package app.ui.dialog;

import android.content.Context;

import com.lzx.starrysky.SongInfo;

import app.music.dialog.PlaylistBottomSheet;
import app.player.PlayerController;
import app.ui.adapter.BaseViewHolder;
import app.ui.widget.BaseListAdapter;

// The play queue sheet under the name BaseListAdapter.onItemClick reads: PlaylistBottomSheet, its adapter as
// songAdapter and an item listener that plays the tapped song.
public class SongListDialog extends PlaylistBottomSheet {
    public final SongAdapter songAdapter = new SongAdapter();

    public SongListDialog(Context context, SongInfo info) {
        super(context, info);
    }

    public class SongAdapter {
        public SongInfo getSong(int position) {
            return mAdapter.getItem(position);
        }
    }

    public static class SongListItemListener implements BaseListAdapter.OnItemClickListener {
        public final SongListDialog dialog;

        public SongListItemListener(SongListDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemClick(BaseListAdapter adapter, BaseViewHolder holder, int position) {
            PlayerController.getInstance().playSelectSong(dialog.songAdapter.getSong(position));
        }
    }
}
