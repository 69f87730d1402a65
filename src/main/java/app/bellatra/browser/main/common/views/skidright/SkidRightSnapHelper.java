/*
 * Snaps SkidRightLayoutManager to card boundaries. On a fling, findTargetSnapPosition only records
 * the velocity and returns -1, so the fling runs unchanged and snapping happens when scrolling
 * settles. findSnapView then asks the manager for a position, using a threshold of 0.8 after a
 * fling and 0.5 otherwise, and clears the velocity. calculateDistanceToFinalSnap returns that
 * card's offsetForPosition.
 */
package app.bellatra.browser.main.common.views.skidright;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class SkidRightSnapHelper extends SnapHelper {

    /**
     * Signed velocity of the last fling along the scroll axis, read and reset to 0 by the next
     * findSnapView.
     */
    private int pendingVelocity;

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (layoutManager instanceof SkidRightLayoutManager) {
            int[] out = new int[2];

            if (layoutManager.canScrollHorizontally()) {
                out[0] = ((SkidRightLayoutManager)layoutManager).offsetForPosition(layoutManager.getPosition(targetView));
                out[1] = 0;
            } else {
                out[0] = 0;
                out[1] = ((SkidRightLayoutManager)layoutManager).offsetForPosition(layoutManager.getPosition(targetView));
            }

            return out;
        } else {
            // Returning null for any other layout manager means no snap distance is applied.
            return null;
        }
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof SkidRightLayoutManager) {
            int position = ((SkidRightLayoutManager)layoutManager).findSnapPosition(pendingVelocity != 0 ? 0.8F : 0.5F, pendingVelocity);
            pendingVelocity = 0;
            // findViewByPosition can still return null if that card is not currently attached.
            if (position != -1) {
                return layoutManager.findViewByPosition(position);
            }
        }
        return null;

    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            pendingVelocity = velocityX;
        } else {
            pendingVelocity = velocityY;
        }

        return -1;
    }
}
