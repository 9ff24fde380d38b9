/*
 * Horizontal RecyclerView that snaps a child to the middle and restyles every visible child from
 * its distance to the middle after each scroll and layout. A custom drawing order paints the
 * centered child last so it overlaps its neighbours.
 */
package pictrue.qokghi.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向画廊效果的 RecyclerView：居中的条目最大且在最上层，两侧缩小、可选 3D 旋转
 */
public class RecyclerCoverFlow extends RecyclerView {

    private static final float MIN_SCALE = 0.6f;
    private static final float MAX_ROTATION = 30f;

    private boolean item3D;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setChildrenDrawingOrderEnabled(true);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                refreshCoverFlow();
            }
        });
    }

    /**
     * Applies at once to the children already on screen.
     */
    public void set3DItem(boolean item3D) {
        this.item3D = item3D;
        refreshCoverFlow();
    }

    public void refreshCoverFlow() {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        float center = width / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = (child.getLeft() + child.getRight()) / 2f - center;
            float fraction = Math.max(-1f, Math.min(1f, offset / center));
            // Example, width 1000 with a child centered at 750: offset 250, fraction 0.5, scale
            // 0.95, and in 3D mode rotation −15° and alpha 0.75; scale never goes below 0.6.
            float scale = Math.max(MIN_SCALE, 1f - 0.2f * Math.abs(offset) / width);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setRotationY(item3D ? -MAX_ROTATION * fraction : 0f);
            child.setAlpha(item3D ? 1f - 0.5f * Math.abs(fraction) : 1f);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-run after layout so newly attached children get their transforms before they are
        // drawn.
        refreshCoverFlow();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Example with 5 children and the center at index 2: draw order 0, 1, 4, 3, 2. With no
        // children the index is −1 and the default order is kept.
        int centerIndex = centerChildIndex();
        if (centerIndex < 0 || i < centerIndex) {
            return i;
        }
        if (i == childCount - 1) {
            return centerIndex;
        }
        // 中心右侧的条目从远到近绘制，中心条目最后绘制
        return childCount - 1 - (i - centerIndex);
    }

    private int centerChildIndex() {
        float center = getWidth() / 2f;
        int index = -1;
        float min = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((child.getLeft() + child.getRight()) / 2f - center);
            if (distance < min) {
                min = distance;
                index = i;
            }
        }
        return index;
    }
}
