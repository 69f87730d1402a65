/*
 * Lays out every adapter item in one horizontal row, centred vertically. Items left of centre are
 * pulled toward the middle and shrunk, giving a stacked look. The offset field holds the scroll
 * position: scrollHorizontallyBy changes and clamps it, and layoutItems reads it after all
 * attached views are scrapped. Every item is fetched and placed on each pass.
 */
package app.bellatra.browser.main.common.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EchelonLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Scroll position in pixels: 0 puts item 0 at the centre, and it is clamped to run down to
     * minus the first child's width times (item count minus one).
     */
    private float offset;

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 支持水平滚动
     */
    @Override
    public final boolean canScrollHorizontally() {
        return true;
    }

    /**
     * 不支持垂直滚动
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
        } else {
            detachAndScrapAttachedViews(recycler);
            layoutItems(recycler);
        }
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //如果没有item，没有滚动
        if (getItemCount() == 0) {
            return 0;
        }
        detachAndScrapAttachedViews(recycler);
        //布局item
        layoutItems(recycler);
        // Views are placed with the offset as it was before dx is applied; the updated value is
        // used on the next pass.
        float realOffset = offset;
        offset -= dx;
        //限制偏移范围
        final int maxOffset = (int) ((getChildAt(0).getWidth() + 0f) * (getItemCount() - 1));
        // Example: child width 200 and 5 items give maxOffset 800, so offset stays within -800 to
        // 0. Returning 0 when the offset did not change tells RecyclerView that nothing was
        // scrolled.
        if (offset <= 0 && maxOffset + offset < 0) {
            offset = -maxOffset;
        }
        if (offset > 0) {
            offset = 0;
        }
        return realOffset == offset ? 0 : dx;
    }

    public final void layoutItems(RecyclerView.Recycler recycler) {
        if (recycler == null) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);

            measureChildWithMargins(view, 0, 0);
            int leftWall = getWidth() / 2;
            // Each item sits its measured width plus a 240 px gap further right than the previous
            // one, measured from the horizontal centre.
            float locationDx = (getDecoratedMeasuredWidth(view) + 240) * i;
            //移出屏幕左侧时为0
            float scale = 0f;
            int viewLeft = (int) (locationDx + leftWall + offset);
            if (viewLeft < leftWall) {
                //左侧的item向中间靠拢
                viewLeft = (int) ((leftWall - viewLeft) * 1.0 / 1.2f + viewLeft);
            }

            int left = viewLeft - getDecoratedMeasuredWidth(view) / 2;
            int top = getHeight() / 2 - getDecoratedMeasuredHeight(view) / 2;
            layoutDecorated(view, left, top, getDecoratedMeasuredWidth(view) + left, getDecoratedMeasuredHeight(view) + top);


            //item缩小
            int rightWall = getWidth() / 2;
            // Scale is 1 right of centre and rises from 0.5 at x 0 to 1 at the centre; e.g.
            // viewLeft 270 with centre 540 gives 0.75. It stays 0 when the point is off the left
            // edge.
            if (viewLeft > rightWall) {
                scale = 1f;
            } else if (viewLeft >= 0) {//在左->中的区间,缩小比率从0.5-1
                scale = viewLeft * 0.5f / rightWall + 0.5f;
            }
            // Views whose laid-out width or height is zero are left unscaled.
            if (view.getWidth() != 0 && view.getHeight() != 0) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }
}
