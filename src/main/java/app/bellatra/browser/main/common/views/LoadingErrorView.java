/*
 * Overlay that inflates a single layout holding a loading animation, an error retry view and an
 * empty view, then shows the loading view or the empty view, or hides itself. showLoading starts
 * the LoadingFlashView from that layout and hide stops it. When resizing is enabled, onMeasure
 * moves the loading view to the vertical middle of the screen area below the status bar and the
 * title bar. Every touch is consumed.
 */
package app.bellatra.browser.main.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.bellatra.browser.xm.R;

public class LoadingErrorView extends FrameLayout {

    private LoadingFlashView loadingView;
    private View errorRetryView;
    private View emptyView;
    private boolean resizeLoadingView = false;

    public void setEnableResizeLoadingView(boolean enableResizeLoadingView) {
        this.resizeLoadingView = enableResizeLoadingView;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        // The listener is dropped if the inflated layout had no error_retry_view.
        if (null != errorRetryView) {
            errorRetryView.setOnClickListener(listener);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.zero_browser_loading_error_view, this);
        loadingView = findViewById(R.id.loading_view);
        errorRetryView = findViewById(R.id.error_retry_view);
        emptyView = findViewById(R.id.empty_view);
    }

    public final void hide() {
        setVisibility(GONE);
        // Stopping here cancels the shine and recycles its bitmaps through the flash view;
        // otherwise the animation would keep running while the overlay is hidden.
        loadingView.stopLoading();
    }

    public final void showEmpty() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        loadingView.setVisibility(GONE);
        errorRetryView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public final void showLoading() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        loadingView.setVisibility(VISIBLE);
        errorRetryView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        // Called last because LoadingFlashView only starts while it is itself VISIBLE, which the
        // line above ensures.
        loadingView.startLoading();
    }

    public LoadingFlashView getLoadingFlashView() {
        return loadingView;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoadingErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public LoadingErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingErrorView(Context context) {
        super(context);
        initViews();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (resizeLoadingView) {
            FrameLayout.LayoutParams lp = (LayoutParams) loadingView.getLayoutParams();
            if (null != lp && getContext() != null) {
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                int barHeight = 0;
                {
                    Context context = getContext();
                    int resourceId;
                    // The status bar height stays 0 when the platform dimen is not found.
                    if (context != null && (resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android")) > 0) {
                        barHeight = context.getResources().getDimensionPixelSize(resourceId);
                    }
                }
                int headerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.zero_browser_title_bar_height);
                int usableHeight = screenHeight - barHeight - headerHeight;
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                // Example: a 2000 px screen, a 60 px status bar and a 140 px title bar give a
                // usable height of 1800; a loading view 200 px tall then gets topMargin 900 - 100
                // = 800.
                lp.topMargin = usableHeight / 2 - loadingView.getMeasuredHeight() / 2;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so touches on the overlay never fall through to views beneath it.
        super.onTouchEvent(event);
        return true;
    }
}
