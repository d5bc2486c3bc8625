/*
 * Applies the four offsets given at construction to every item, whatever its position. In a
 * vertical list the gap between two rows is therefore bottom plus top, for example 8 + 8 = 16 px.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every row the same offsets, in px.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int left, top, right, bottom;

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
