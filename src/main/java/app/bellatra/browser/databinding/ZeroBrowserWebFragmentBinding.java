/*
 * Binds an inflated web page fragment whose root is a BrowserGestureView, collecting the web view,
 * the progress bar and two nested bindings. The footer and header children are passed to
 * ZeroBrowserWebFooterViewBinding.bind and ZeroBrowserWebHeaderBinding.bind as soon as they are
 * found. A missing ID inside either nested layout therefore throws from there, before the later
 * lookups here run. Otherwise the first missing ID in this layout is reported after the labelled
 * block.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.BrowserGestureView;
import app.bellatra.browser.main.web.view.ZeroBrowserWebView;
import app.bellatra.browser.xm.R;

import com.anthonycr.progress.AnimatedProgressBar;

public final class ZeroBrowserWebFragmentBinding implements ViewBinding {
    @NonNull
    private final BrowserGestureView rootView;

    /**
     * This refers to the same view as rootView, because bind passes the root for both.
     */
    @NonNull
    public final BrowserGestureView gestureView;

    @NonNull
    public final ZeroBrowserWebFooterViewBinding footer;

    @NonNull
    public final ZeroBrowserWebView webView;

    @NonNull
    public final ZeroBrowserWebHeaderBinding header;

    @NonNull
    public final AnimatedProgressBar progressBar;

    private ZeroBrowserWebFragmentBinding(@NonNull BrowserGestureView rootView,
                                          @NonNull BrowserGestureView gestureView,
                                          @NonNull ZeroBrowserWebFooterViewBinding footer,
                                          @NonNull ZeroBrowserWebView webView,
                                          @NonNull ZeroBrowserWebHeaderBinding header,
                                          @NonNull AnimatedProgressBar progressBar) {
        this.rootView = rootView;
        this.gestureView = gestureView;
        this.footer = footer;
        this.webView = webView;
        this.header = header;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public BrowserGestureView getRoot() {
        return rootView;
    }

    /**
     * root must be the inflated layout root; the cast fails with ClassCastException for any other
     * view type.
     */
    @NonNull
    public static ZeroBrowserWebFragmentBinding bind(@NonNull View root) {
        final BrowserGestureView rootView = (BrowserGestureView) root;
        int id;
        missingId:
        {
            id = R.id.zero_browser_web_footer_view;
            View zeroBrowserWebFooterView = ViewBindings.findChildViewById(root, id);
            if (zeroBrowserWebFooterView != null) {
                // The nested bind runs here, so its own missing-view exception can occur before
                // the web view lookup.
                ZeroBrowserWebFooterViewBinding footer = ZeroBrowserWebFooterViewBinding.bind(zeroBrowserWebFooterView);
                id = R.id.zero_browser_web_fragment_webview;
                ZeroBrowserWebView webView = ViewBindings.findChildViewById(root, id);
                if (webView != null) {
                    id = R.id.zero_browser_web_header;
                    View zeroBrowserWebHeader = ViewBindings.findChildViewById(root, id);
                    if (zeroBrowserWebHeader != null) {
                        ZeroBrowserWebHeaderBinding header = ZeroBrowserWebHeaderBinding.bind(zeroBrowserWebHeader);
                        id = R.id.zero_browser_web_main_view;
                        // The main container is required but not kept; it only gates whether the
                        // binding is created.
                        RelativeLayout zeroBrowserWebMainView = ViewBindings.findChildViewById(root, id);
                        if (zeroBrowserWebMainView != null) {
                            id = R.id.zero_browser_web_progress_view;
                            AnimatedProgressBar zeroBrowserWebProgressView = ViewBindings.findChildViewById(root, id);
                            if (zeroBrowserWebProgressView != null) {
                                return new ZeroBrowserWebFragmentBinding(rootView, rootView,
                                        footer, webView, header,
                                        zeroBrowserWebProgressView);
                            }
                        }
                    }
                }
            }
        }
        // Only IDs looked up in this method reach this point; failures inside the nested binds
        // throw with their own message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
