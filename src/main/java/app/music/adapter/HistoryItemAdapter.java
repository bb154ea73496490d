package app.music.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.model.Tag;

import java.util.ArrayList;

// Search-history rows: the keyword; the row carries its Tag for the click listener
public class HistoryItemAdapter extends CommonAdapter<Tag> {
    public View.OnClickListener itemClickListener;

    public HistoryItemAdapter(Context context, int layoutId, ArrayList<Tag> items, RecyclerView recyclerView) {
        super(context, layoutId, items);
    }

    @Override
    public void convert(ViewHolder holder, Tag tag, int position) {
        ((TextView) holder.getView(R.id.title)).setText(tag.text);
        holder.itemView.setTag(tag);
        holder.itemView.setOnClickListener(itemClickListener);
    }
}
