/*
 * Smooth scroller for SkidRightLayoutManager that replaces LinearSmoothScroller's edge-based
 * distance with the manager's own offset for making a view the front card.
 */
package app.bellatra.browser.main.common.views.skidright;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

class SkidRightSmoothScroller extends LinearSmoothScroller {
    final SkidRightLayoutManager manager;

     SkidRightSmoothScroller(SkidRightLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        if (!manager.canScrollHorizontally()) {
            return 0;
        } else {
            // Negated so that the scroll applied once the target is found equals
            // offsetForPosition; snapPreference is ignored.
            return -manager.offsetForPosition(manager.getPosition(view));
        }
    }
}
