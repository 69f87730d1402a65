/*
 * Hosts a centred TTLoadingView and starts or stops its shine. startLoading resumes the shine only
 * when this view is visible and viewValid is true. viewValid is set after XML inflation or by
 * setIsViewValid, so an instance built in code stays idle until that setter is called. Detaching
 * from the window stops the shine.
 */
package app.bellatra.browser.main.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingFlashView extends FrameLayout {

    private TTLoadingView loadingView;

    private boolean viewValid;

    public LoadingFlashView(Context context) {
        super(context);
        initView();
    }

    public LoadingFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingFlashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected final void initView() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView = new TTLoadingView(getContext());
        addView(loadingView, params);
    }

    public final void startLoading() {
        // Both conditions are needed; a hidden or code-built instance ignores this call.
        if (getVisibility() == View.VISIBLE && viewValid) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.resume();
        }
    }

    public final void stopLoading() {
        loadingView.stop();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        viewValid = true;
    }

    public void setIsViewValid(boolean viewValid) {
        this.viewValid = viewValid;
    }

    public void setLoadingImageRes(int resId) {
        if (loadingView != null) {
            loadingView.setLoadingImageRes(resId);
        }
    }

    /**
     * Forwarding the visibility also starts or stops the shine, because
     * TTLoadingView.setVisibility does so.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        loadingView.setVisibility(visibility);
    }

}
