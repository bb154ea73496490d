/*
 * Generic RecyclerView adapter base that keeps the application context and an item list, and plays
 * a song when an item is clicked. Despite the TData parameter, getItem casts items to SongInfo.
 * onItemClick also casts the listener to SongListDialog.SongListItemListener outside its try
 * block. Items and listeners of other types therefore fail with ClassCastException.
 */
package app.ui.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;

import app.ui.adapter.BaseViewHolder;
import app.ui.dialog.SongListDialog;

import java.util.ArrayList;
import java.util.List;

import com.lzx.starrysky.StarrySky;

public abstract class BaseListAdapter<TData, TViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<TViewHolder> {

    public final Context context;

    public OnItemClickListener listener;

    public BaseListAdapter(Context context) {
        // Keeps the application context, so the adapter holds no reference to the activity it was
        // created with.
        this.context = context.getApplicationContext();
        LayoutInflater.from(context);
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<TData> items = new ArrayList<>();

    public List<TData> getItems() {
        return items;
    }

    public SongInfo getItem(int position) {
        return (SongInfo) items.get(position);
    }


    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter adapter, BaseViewHolder holder, int position);
    }

    /**
     * Does nothing without a listener. For an in-range position it plays the song that the
     * dialog's songAdapter returns for pos, not items.get(pos), and any lookup or playback
     * exception is swallowed. Out-of-range positions are only logged.
     */
    public void onItemClick(int pos, View container) {
        if (listener == null) {
            return;
        }
        if (pos < items.size()) {
            SongListDialog.SongListItemListener itemListener = (SongListDialog.SongListItemListener) listener;
            try {
                // 播放被点击位置的歌曲
                SongInfo info = itemListener.dialog.songAdapter.getSong(pos);
                StarrySky.with().playMusicByInfo(info);
            } catch (Throwable e) {
                e.getMessage();
            }
        } else {
            Log.e("Adapter", "pos_error");
        }
    }


}
