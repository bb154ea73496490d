// Stand-in for hongyang's base adapter (com.zhy.adapter.recyclerview.base.ViewHolder): a row whose views are
// found once by id; a = getView, b = mConvertView.
package f.n0.a.a.e;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class c extends RecyclerView.ViewHolder {
    public final View b;
    private final SparseArray<View> views = new SparseArray<>();

    public c(View itemView) {
        super(itemView);
        b = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = b.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
