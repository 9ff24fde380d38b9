/*
 * Sets grid item offsets so that every column gives up the same total horizontal space and every
 * row after the first is pushed down by a fixed top gap.
 */
package pictrue.qokghi.editor.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    /**
     * Must be positive, because getItemOffsets divides by it and takes positions modulo it.
     */
    private int spanCount;
    private int topSpacing;

    public ItemSpacingDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    // Shares the horizontal spacing evenly between columns; every row but the first gets top spacing.
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int column = childAdapterPosition % this.spanCount;
        int space = this.spacing;
        rect.left = (column * space) / this.spanCount;
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets of 0/20,
        // 10/10 and 20/0, so each item gives up 20 in total.
        rect.right = space - (((column + 1) * space) / this.spanCount);
        if (childAdapterPosition >= this.spanCount) {
            rect.top = this.topSpacing;
        }
    }
}
