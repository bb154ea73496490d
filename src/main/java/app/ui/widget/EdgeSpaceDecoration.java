/*
 * Horizontal item decoration. Inner edges get half the space each, so neighbours add up to one
 * full space, while the outer edges of the first and last items get none.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首项左侧和末项右侧不留间距，相邻项目之间各留一半间距。
 */
public class EdgeSpaceDecoration extends RecyclerView.ItemDecoration {
    public int space;

    /**
     * @param space 相邻项目之间的间距。
     */
    public EdgeSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Example with space 16 and three items: item 0 gets left 0 and right 8, item 1 gets 8 and
        // 8, item 2 gets 8 and 0. With a single item only the first branch runs. An odd space such
        // as 15 gives 7 per side, so neighbours end up 14 apart.
        int itemPosition = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();
        if (itemPosition == 0) {
            outRect.left = 0;
            outRect.right = space / 2;
        } else if (itemPosition == totalCount - 1) {
            outRect.left = space / 2;
            outRect.right = 0;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
