/*
 * Turns horizontal swipes over its children into back and forward callbacks, sliding an edge arrow
 * into view as the finger moves. onInterceptTouchEvent records the down point and takes the event
 * stream once a move is mostly horizontal and longer than 30 pixels. onTouchEvent then pulls the
 * matching arrow in from the edge and, on release, calls the matching listener when the horizontal
 * travel exceeds swipeThreshold. Both methods share downX and downY, and both defer to the parent
 * class when the browser gesture setting is off.
 */
package app.bellatra.browser.main.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings;
import app.bellatra.browser.common.utils.LogUtils;
import app.bellatra.browser.common.utils.UIUtils;
import app.bellatra.browser.xm.R;

public final class BrowserGestureView extends RelativeLayout {
    /**
     * Position of the last ACTION_DOWN, written by either touch method and read on every later
     * move and up event to measure travel.
     */
    private float downX, downY;
    private OnSwipeLeftListener swipeLeftListener;
    private OnSwipeRightListener swipeRightListener;

    private final View leftSlideView;
    private final View rightSlideView;

    /**
     * Gate the leftward swipe (forward) and the rightward swipe (back); when one is false its
     * arrow never appears and its listener is never called.
     */
    private boolean enableForward = true;
    private boolean enableBack = true;


    /**
     * Pixels from 30 dp. A release must travel further than this to count as a swipe; it is also
     * how far each arrow starts outside the edge.
     */
    private final int swipeThreshold = UIUtils.dpToPx(30);

    public BrowserGestureView(Context context) {
        this(context, null);
    }

    public BrowserGestureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserGestureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int width = UIUtils.dpToPx(30);
        int height = UIUtils.dpToPx(70);

        leftSlideView = new View(context);
        leftSlideView.setBackgroundResource(R.drawable.zero_browser_main_slide_left);
        RelativeLayout.LayoutParams leftArrowParams = new LayoutParams(width, height);
        // The negative left margin equals the arrow's 30 dp width, so the arrow starts just past
        // the left edge; the top margin puts it at half the display height.
        leftArrowParams.setMargins(-swipeThreshold, getScreenHeight() / 2, 0, 0);
        leftSlideView.setLayoutParams(leftArrowParams);

        rightSlideView = new View(context);
        rightSlideView.setBackgroundResource(R.drawable.zero_browser_main_slide_right);
        LayoutParams rightArrowParams = new LayoutParams(width, height);
        // Mirrors the left arrow: ALIGN_PARENT_RIGHT with a negative right margin hides this arrow
        // beyond the right edge.
        rightArrowParams.setMargins(0, getScreenHeight() / 2, -swipeThreshold, 0);
        rightArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightSlideView.setLayoutParams(rightArrowParams);

        // Because this runs after the current main-thread work, the arrows are added after any
        // children added during inflation, so they draw on top of them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                addView(leftSlideView);
                addView(rightSlideView);
            }
        });
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!ZeroBrowserSettings.INSTANCE.isBrowserGesture()) {
            return super.onInterceptTouchEvent(ev);
        }
        // Example: a move from (100,200) to (140,210) gives deltaX 40 and deltaY 10; 40 > 10 and
        // 40 > 30, so the stream is taken from the children and later events reach onTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > 30f) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!ZeroBrowserSettings.INSTANCE.isBrowserGesture()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getX() - downX;
                float deltaY = ev.getY() - downY;
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (Math.abs(deltaX) < 30f) {
                        return super.onTouchEvent(ev);
                    }
                    boolean isLeftSwipe = deltaX < 0;
                    // The part of the arrow left outside the edge shrinks linearly with travel:
                    // with a threshold of 90 px, a 45 px drag gives (1 - 0.5) * 90 = 45 px hidden,
                    // and any drag of 90 px or more gives 0, so the arrow is fully shown.
                    int marginDistance = (int) ((1 - Math.min(Math.abs(deltaX) / swipeThreshold, 1)) * swipeThreshold);
                    // A leftward drag reveals the right-edge arrow (forward); a rightward drag
                    // reveals the left-edge arrow (back).
                    if (isLeftSwipe) {
                        if (enableForward) {
                            final RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightSlideView.getLayoutParams();
                            rightParams.setMargins(0, getScreenHeight() / 2, -marginDistance, 0);
                            rightParams.addRule(ALIGN_PARENT_RIGHT);
                            rightSlideView.setLayoutParams(rightParams);
                            rightSlideView.setVisibility(VISIBLE);
                        }
                    } else if (enableBack) {
                        final LayoutParams leftParams = (RelativeLayout.LayoutParams) leftSlideView.getLayoutParams();
                        leftParams.setMargins(-marginDistance, getScreenHeight() / 2, 0, 0);
                        leftSlideView.setLayoutParams(leftParams);
                        leftSlideView.setVisibility(VISIBLE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float distanceX = ev.getX() - downX;

                // Only horizontal travel counts here. A long release fires the listener for its
                // direction and hides both arrows, unless that direction is disabled. A short
                // release hides both arrows without a callback.
                if (Math.abs(distanceX) > swipeThreshold) {
                    LogUtils.i("zero_browser", "NewNavGestureView(velocityX)" + distanceX);
                    if (distanceX < 0 ){
                        if (enableForward) {
                            if (swipeLeftListener != null) {
                                swipeLeftListener.onSwipeLeft();
                            }
                            leftSlideView.setVisibility(GONE);
                            rightSlideView.setVisibility(GONE);
                            LogUtils.i("zero_browser", "NewNavGestureView(onSwipeLeft)");
                        }
                    } else if (distanceX > 0) {
                        if (enableBack) {
                            if (swipeRightListener != null) {
                                swipeRightListener.onSwipeRight();
                            }
                            leftSlideView.setVisibility(GONE);
                            rightSlideView.setVisibility(GONE);
                            LogUtils.i("zero_browser", "NewNavGestureView(onSwipeRight)");
                        }
                    }
                    LogUtils.i("zero_browser", "NewNavGestureView(performFling)");
                } else {
                    leftSlideView.setVisibility(GONE);
                    rightSlideView.setVisibility(GONE);
                    LogUtils.i("zero_browser", "NewNavGestureView(resetView)");
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setEnableBack(boolean enableBack) {
        this.enableBack = enableBack;
    }

    public void setEnableForward(boolean enableForward) {
        this.enableForward = enableForward;
    }

    public void setOnSwipeLeftListener(OnSwipeLeftListener listener) {
        this.swipeLeftListener = listener;
    }

    public void setOnSwipeRightListener(OnSwipeRightListener listener) {
        this.swipeRightListener = listener;
    }

    /**
     * Called on release after a leftward swipe past swipeThreshold while forward is enabled.
     */
    public interface OnSwipeLeftListener {
        void onSwipeLeft();
    }

    /**
     * Called on release after a rightward swipe past swipeThreshold while back is enabled.
     */
    public interface OnSwipeRightListener {
        void onSwipeRight();
    }


}
