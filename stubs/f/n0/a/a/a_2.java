// Stand-in for hongyang's base adapter (com.zhy.adapter.recyclerview.CommonAdapter), under the obfuscated names
// the app uses: one row layout, rows bound by c (convert); d = mContext, b_3 = mDatas.
package f.n0.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class a_2<T> extends RecyclerView.Adapter<f.n0.a.a.e.c> {
    public Context d;
    public List<T> b_3;
    public final int layoutId;

    public a_2(Context context, int layoutId, List<T> datas) {
        this.d = context;
        this.layoutId = layoutId;
        this.b_3 = datas;
    }

    public abstract void c(f.n0.a.a.e.c holder, T t, int position);

    @Override
    public f.n0.a.a.e.c onCreateViewHolder(ViewGroup parent, int viewType) {
        return new f.n0.a.a.e.c(LayoutInflater.from(d).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(f.n0.a.a.e.c holder, int position) {
        c(holder, b_3.get(position), position);
    }

    @Override
    public int getItemCount() {
        return b_3.size();
    }
}
