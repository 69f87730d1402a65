/*
 * Lays out a RecyclerView as a horizontal card stack: the front card sits full size against the
 * right edge, earlier cards pile up to its left with shrinking scale and spacing, and the next
 * card slides in from the right as the offset grows. A single scrollOffset in pixels drives
 * everything; onLayoutChildren and scrollHorizontallyBy clamp it and call layoutItems, which turns
 * it into ItemViewInfo entries and then places views. Adapter positions are reversed, so position
 * 0 is the front card at the largest offset. SkidRightSnapHelper, attached when the view is
 * attached to the window, and SkidRightSmoothScroller both rely on offsetForPosition and
 * findSnapPosition.
 */
package app.bellatra.browser.main.common.views.skidright;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SkidRightLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
  //LayOut initialized
  private boolean initialized = false;

  // height of an item
  private int itemHeight;
  // width of an item
  private int itemWidth;

  // offset from start scroll
  private int scrollOffset = Integer.MAX_VALUE;

  // item view height/parent height
  private float heightRatio = .7f;
  // item view width/parent view width
  private float widthRatio = .8f;
  // scale factor of the item
  private float scaleFactor = .9f;

  private SkidRightSnapHelper snapHelper = new SkidRightSnapHelper();

  // get Left offset by position
  public final int offsetForPosition(int position) {
    // Gives the distance the offset must move for this position to become the front card with no
    // partial slide; scrollToPosition sets exactly (count - position) * itemWidth, which makes
    // this 0, and a positive result means scrolling forward.
    return (getItemCount() - 1 - position + 1) * itemWidth - scrollOffset;
  }

  @Override
  public final boolean canScrollHorizontally() {
    return true;
  }

  @Override
  public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public final int computeHorizontalScrollOffset(RecyclerView.State state) {
    // Any offset at the lower bound itemWidth reports 0, so the scrollbar starts at the first
    // stop.
    return scrollOffset <= itemWidth ? 0 : scrollOffset;
  }

  @Override
  public final int computeHorizontalScrollRange(RecyclerView.State state) {
    return getItemCount() * itemWidth;
  }

  @Override
  public final int computeVerticalScrollOffset(RecyclerView.State state) {
    return scrollOffset <= itemWidth ? 0 : scrollOffset;
  }

  @Override
  public final int computeVerticalScrollRange(RecyclerView.State state) {
    return getItemCount() * itemWidth;
  }

  @Override
  public final void onAttachedToWindow(RecyclerView view) {
    super.onAttachedToWindow(view);
    snapHelper.attachToRecyclerView(view);
  }

  @Override
  public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    if (state.getItemCount() == 0) {
      removeAndRecycleAllViews(recycler);
      return;
    }
    if (!initialized) {
      itemHeight = (int) (this.heightRatio * (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom()));
      itemWidth = (int) (this.widthRatio * (getWidth() - getPaddingLeft() - getPaddingRight()));
      initialized = true;
    }
    // The clamp turns the initial MAX_VALUE into the upper bound and pulls the offset back into
    // range after the item count shrinks.
    scrollOffset = Math.min(Math.max(itemWidth, scrollOffset), itemWidth * getItemCount());
    layoutItems(recycler);
  }

  // The main logical of layout
  public final void layoutItems(RecyclerView.Recycler recycler) {
    // Example with 5 items, itemWidth 800 and a 1000 px wide parent: scrollOffset 2000 gives 2
    // full items, a 400 px remainder and a progress of 0.5.
    int fullOffsetItemCount = (int) Math.floor(scrollOffset / itemWidth);
    int nonFullItemOffsetLeft = scrollOffset % itemWidth;
    float nonFullItemDrawProgress = 1f * nonFullItemOffsetLeft / itemWidth;
    int itemCount = getItemCount();
    int parentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    ArrayList<ItemViewInfo> viewsPosition = new ArrayList<>();
    int itemIndex = fullOffsetItemCount - 1;
    int childPositionLeft = parentWidth - itemWidth;
    int computeItemCount = 1;
    // stack the previous items to the left, each one smaller by scaleFactor
    while (itemIndex >= 0) {
      // The base gap is half the space to the left of a right-aligned card, 100 px in the example;
      // the k-th stacked card uses scaleFactor^k of it, so 90 and then 81.
      double computePrevPositionStep = (getWidth() - getPaddingLeft() - getPaddingRight() - itemWidth) / 2;
      double scaledStep = Math.pow(scaleFactor, computeItemCount) * computePrevPositionStep;
      double prevLeft = childPositionLeft;
      double prevScalePower = computeItemCount - 1;
      // Cards move left and shrink by a fraction of one step as progress grows: in the example the
      // first stacked card gets left 200 - 45 = 155 and scale 0.95, and the next gets 110 - 40.5 =
      // 69 and scale 0.855.
      ItemViewInfo itemViewInfo = new ItemViewInfo((int) (prevLeft - nonFullItemDrawProgress * scaledStep),
          (float) (Math.pow(scaleFactor, prevScalePower) * (1.0F - (1.0F - scaleFactor) * nonFullItemDrawProgress)));
      // Inserting at index 0 keeps the list ordered from the leftmost, smallest card to the front
      // one.
      viewsPosition.add(0, itemViewInfo);
      childPositionLeft = (int) (prevLeft - scaledStep);
      // Once a further step would reach the left edge, this card is pinned to its unanimated place
      // and scale, and no older cards are laid out.
      if (childPositionLeft <= 0) {
        itemViewInfo.setLeft((int) (childPositionLeft + scaledStep));
        itemViewInfo.setScale((float) Math.pow(scaleFactor, prevScalePower));
        break;
      }
      --itemIndex;
      computeItemCount++;
    }

    // The incoming card slides in from the right edge at full scale; 400 px into the example it
    // starts at 600. At the upper bound every card is already stacked, so the last index steps
    // back to stay inside the item range.
    if (fullOffsetItemCount < getItemCount()) {
      //Scroll progress boundary
      childPositionLeft = getWidth() - getPaddingLeft() - getPaddingRight() - nonFullItemOffsetLeft;
      viewsPosition.add(new ItemViewInfo(childPositionLeft, 1.0F));
    } else {
      --fullOffsetItemCount;
    }
    // viewIndex is the reversed index of the first entry, so entry j maps to adapter position
    // itemCount - 1 - (viewIndex + j); in the example, entries 0 to 2 are positions 4, 3 and 2.
    int viewIndex = fullOffsetItemCount - (viewsPosition.size() - 1);
    int viewCount = getChildCount();
    // Walks the children from last to first and recycles those whose reversed index lies outside
    // viewIndex..fullOffsetItemCount. On reaching index -1 it scraps the rest and re-adds views in
    // list order, so later, larger cards draw over earlier ones.
    while (true) {
      View child;
      int childPosition;
      if (viewCount - 1 < 0) {
        detachAndScrapAttachedViews(recycler);
        viewCount = 0;
        int n = viewsPosition.size();
        while (viewCount < n) {
          childPosition = itemCount - 1 - (viewIndex + viewCount);
          child = recycler.getViewForPosition(childPosition);
          ItemViewInfo info = viewsPosition.get(viewCount);
          this.addView(child);
          RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
          child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(itemHeight - lp.topMargin - lp.bottomMargin, View.MeasureSpec.EXACTLY));
          // Subtracting half the width lost to scaling makes the visible left edge land on
          // info.getLeft() after scaling about the default centre pivot.
          int computePrevPositionLeft = (int) (((float) itemWidth * (1 - info.getScale())) / 2);
          // Cards are centred vertically within the padded height.
          int top = (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom() - itemHeight) / 2;
          this.layoutDecoratedWithMargins(child, info.getLeft() - computePrevPositionLeft, top, info.getLeft() + itemWidth - computePrevPositionLeft, top + itemHeight);
          child.setScaleX(info.getScale());
          child.setScaleY(info.getScale());
          ++viewCount;
        }

        return;
      }

      // recycle children that are outside the visible range
      child = getChildAt(viewCount - 1);
      childPosition = getPosition(child);
      int itemViewPosition = itemCount - 1 - childPosition;
      if (itemViewPosition > fullOffsetItemCount || itemViewPosition < viewIndex) {
        this.removeAndRecycleView(child, recycler);
      }

      --viewCount;
    }
  }

  @Override
  public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Returns the distance actually consumed, new offset minus old: at the lower bound 800, a dx
    // of -100 clamps back to 800 and returns 0, which tells RecyclerView that the edge was hit.
    int offset = dx + this.scrollOffset;
    this.scrollOffset = Math.min(Math.max(this.itemWidth, offset), this.itemWidth * this.getItemCount());
    layoutItems(recycler);
    return this.scrollOffset - offset + dx;
  }

  // scroll to certain view
  @Override
  public final void scrollToPosition(int position) {
    if (position >= 0 && position < this.getItemCount()) {
      // Makes the position the front card with no slide; position count - 1 gives the lower bound
      // itemWidth and position 0 the upper bound.
      this.scrollOffset = (getItemCount() - 1 - position + 1) * this.itemWidth;
      requestLayout();
    }
  }

  // smooth scroll to a certain view
  @Override
  public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    SkidRightSmoothScroller smoothScroller = new SkidRightSmoothScroller(this, recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    this.startSmoothScroll(smoothScroller);
  }

  @Override
  public final PointF computeScrollVectorForPosition(int targetPosition) {
    // Returns null when nothing is laid out; otherwise only the sign along x is used, and it is
    // positive when the target needs a larger offset.
    if (getChildCount() == 0) {
      return null;
    }
    int direction = (int) Math.signum(offsetForPosition(targetPosition));

    return new PointF(direction, 0.0f);
  }

  public final int findSnapPosition(float snapProgress, int velocity) {
    // -1 means no snap, either before the first layout or when the offset already sits on a card
    // boundary.
    if (!this.initialized || this.scrollOffset % this.itemWidth == 0) {
      return -1;
    } else {
      float progress = 1f * scrollOffset / itemWidth;
      // A velocity above 0 uses snapProgress, and any other uses its complement; with the 0.5 used
      // when no fling is pending, both branches round to the nearest card. Example: a progress of
      // 2.3 after a fling at 0.8 gives 3.1, so position count - 3, while without a fling 2.8
      // truncates to 2, so position count - 2.
      int offsetCount = (int) (velocity > 0 ? progress + snapProgress : progress + (1.0F - snapProgress));
      return getItemCount() - 1 - (offsetCount - 1);
    }
  }
}
