/*
 * Bottom sheet that shows the player's current queue as a list the user can reorder by dragging,
 * and highlights the song that is playing. The constructor sizes the sheet, wires drag handling,
 * copies PlayerController's play list into a PlayQueueAdapter and scrolls to the song passed in.
 * Drag moves swap items in the adapter list and push the whole list back to StarrySky. Item clicks
 * play the chosen song, and SongEvents from EventBus update the highlighted song id.
 */
package app.music.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.solrira.homemp3.ui.view.CustomLayoutManager;

import app.event.SongEvent;
import app.music.adapter.PlayQueueAdapter;
import app.player.MusicUtils;
import app.player.PlayerController;
import app.ui.widget.BaseListAdapter;
import app.ui.adapter.BaseViewHolder;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaylistBottomSheet extends BottomSheetDialog {

    public static final String TAG = PlaylistBottomSheet.class.getSimpleName();

    public SwipeRecyclerView playlistView;

    public PlayQueueAdapter mAdapter;

    public PlaylistBottomSheet(final Context context, final SongInfo info) {
        super(context, R.style.hj);
        setContentView(R.layout.gi);

        // Paired with the unregister in onDetachedFromWindow. updateUI ignores events while the
        // sheet is not showing or before mAdapter is assigned.
        EventBus.getDefault().register(PlaylistBottomSheet.this);

        FrameLayout bottomSheet = findViewById(R.id.gx);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // The height is half the real screen height plus three 24dp steps. For example, a 2000px
        // screen where dpToPx(24) gives 72 yields 1000 + 216 = 1216px. The peek height uses the
        // same value, so the collapsed state already shows the whole sheet.
        layoutParams.height = MusicUtils.getScreenRealHeight() / 2 + 3 * MusicUtils.dpToPx(24.0F);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setPeekHeight(MusicUtils.getScreenRealHeight() / 2 + 3 * MusicUtils.dpToPx(24.0F));

        playlistView = findViewById(R.id.uw);
        LinearLayoutManager layoutManager = new CustomLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        playlistView.setLayoutManager(layoutManager);
        playlistView.setHasFixedSize(true);
        playlistView.setLongPressDragEnabled(true); // 将Item设置为可拖拽的。


        playlistView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override // 当Item被拖拽的时候。
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int from = srcHolder.getAdapterPosition();
                int to = targetHolder.getAdapterPosition();
                // The two adapter positions are swapped, then the full reordered list goes to
                // StarrySky so the playback order matches what is displayed.
                Collections.swap(mAdapter.items, from, to);
                mAdapter.notifyItemMoved(from, to);
                StarrySky.with().updatePlayList(mAdapter.items);
                // Returning true accepts the move, so the drag continues from the new position.
                return true;
            }

            @Override // 当Item被滑动的时候。
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

        playlistView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(final RecyclerView.ViewHolder holder, final int dragState) {
                PlayQueueAdapter.SongViewHolder viewHolder = (PlayQueueAdapter.SongViewHolder) holder;
                // A row being dragged gets a highlight colour and returns to transparent when
                // idle. Other states leave the background as it is.
                if (dragState == ACTION_STATE_DRAG) {
                    //拖拽的颜色
                    viewHolder.container.setBackgroundColor(ContextCompat.getColor(viewHolder.adapter.context, R.color.aw));
                } else if (dragState == ACTION_STATE_IDLE) {
                    //正常的颜色
                    viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        // The context is cast to Activity, so this sheet must be created with an Activity context.
        mAdapter = new PlayQueueAdapter(context, (Activity) context, playlistView);
        List<SongInfo> songs = PlayerController.getInstance().getPlayList();
        // A null play list leaves the queue empty instead of failing.
        if (songs != null) {
            mAdapter.items.addAll(songs);
            mAdapter.notifyDataSetChanged();
        }
        playlistView.setAdapter(mAdapter);
        mAdapter.onItemClickListener = new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseListAdapter adapter, final BaseViewHolder view, final int position) {
                // The clicked song is played and marked as playing at once, without waiting for a
                // SongEvent.
                PlayerController.getInstance().playSelectSong(adapter.getItem(position));
                mAdapter.playingId = adapter.getItem(position).getSongId();
                mAdapter.notifyDataSetChanged();
            }
        };
        // indexOf relies on SongInfo equality. If info is not in the queue the result is -1 and no
        // scroll happens.
        int songIndex = mAdapter.getItems().indexOf(info);
        if (songIndex >= 0) {
            playlistView.scrollToPosition(songIndex);
        }
        // The passed song is highlighted only while playback is active. Otherwise no row is marked
        // until a click or a SongEvent sets playingId.
        if (PlayerController.getInstance().isPlaying()) {
            mAdapter.playingId = info.getSongId();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(final SongEvent event) {
        if (isShowing() && mAdapter != null) {
            mAdapter.playingId = event.songId;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

}
