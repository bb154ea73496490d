/*
 * Gives every item the same inset on all four sides. For example, space 8 puts adjacent items 16
 * apart and the outer items 8 from the list edge.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 当RecyclerView装饰项目的一致间距时。
 */
public class UniformSpaceDecoration extends RecyclerView.ItemDecoration {
    public int space;

    /**
     * @param space 所有边缘之间的间距。
     */
    public UniformSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(space, space, space, space);
    }
}
