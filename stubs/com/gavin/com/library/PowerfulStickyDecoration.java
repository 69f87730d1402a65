/*
 * Each header is as tall as its view measures at the list's inner width, since the Builder takes
 * only the listener and has none of the library's setters such as setGroupHeight. Group views are
 * cached by group name and rebuilt when that width changes.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for PowerfulStickyDecoration (com.gavin.com.library, not served): an item decoration
 * that leaves room above the first item of each group and draws there the header view its
 * listener gives for the group; the header of the top visible item's group stays pinned at the
 * top of the list and is pushed up by the next group's header.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;
    /** Header views by group name, measured for the list's width. */
    private final Map<String, View> headers = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isFirstInGroup(position, state)) {
            outRect.top = header(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount()) {
                continue;
            }
            View header = header(parent, position);
            int height = header.getMeasuredHeight();
            int headerTop;
            if (i == 0) {
                // Pinned at the top, pushed up when this group's last item scrolls out.
                headerTop = Math.max(top, child.getTop() - height);
                if (isLastInGroup(position, state) && child.getBottom() < headerTop + height) {
                    headerTop = child.getBottom() - height;
                }
            } else if (isFirstInGroup(position, state)) {
                headerTop = child.getTop() - height;
            } else {
                continue;
            }
            c.save();
            c.translate(left, headerTop);
            header.draw(c);
            c.restore();
        }
    }

    private boolean isFirstInGroup(int position, RecyclerView.State state) {
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount()) {
            return false;
        }
        return position == 0 || !listener.getGroupName(position).equals(listener.getGroupName(position - 1));
    }

    private boolean isLastInGroup(int position, RecyclerView.State state) {
        return position + 1 >= state.getItemCount()
                || !listener.getGroupName(position).equals(listener.getGroupName(position + 1));
    }

    private View header(RecyclerView parent, int position) {
        String name = listener.getGroupName(position);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        View view = headers.get(name);
        if (view == null || view.getWidth() != width) {
            view = listener.getGroupView(position);
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(name, view);
        }
        return view;
    }

    public static class Builder {

        private final PowerGroupListener listener;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener);
        }
    }
}
