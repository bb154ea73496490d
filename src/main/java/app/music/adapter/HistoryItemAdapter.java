/*
 * Binds search-history keywords into rows and sends every row click to one shared listener.
 * itemClickListener must be set before rows bind, and each row's view tag holds its SearchKeyword,
 * so the listener reads it back with getTag.
 */
package app.music.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.model.SearchKeyword;

import java.util.ArrayList;

// Search-history rows: the keyword; the row carries its SearchKeyword for the click listener
public class HistoryItemAdapter extends CommonAdapter<SearchKeyword> {
    public View.OnClickListener itemClickListener;

    public HistoryItemAdapter(Context context, int layoutId, ArrayList<SearchKeyword> items, RecyclerView recyclerView) {
        super(context, layoutId, items);
    }

    @Override
    public void convert(ViewHolder holder, SearchKeyword tag, int position) {
        ((TextView) holder.getView(R.id.title)).setText(tag.text);
        // Binding again replaces the tag, so a recycled row reports the keyword it now shows.
        holder.itemView.setTag(tag);
        holder.itemView.setOnClickListener(itemClickListener);
    }
}
