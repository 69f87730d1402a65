/*
 * Binds an inflated history page: a LinearLayout root holding a record list, a SmartRefreshLayout
 * and a LoadingErrorView. bind looks up four IDs in order and keeps three of them; the content
 * container only has to exist. A null from any lookup falls past the labelled block to an
 * exception naming that ID.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.LoadingErrorView;
import app.bellatra.browser.xm.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * <h3>浏览记录</h3>
 */
public final class ZeroBrowserWebNavBrowserHistoryFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recordList;

    /**
     * Because this is typed as SmartRefreshLayout, the assignment at lookup throws
     * ClassCastException if the layout puts another class under that ID.
     */
    @NonNull
    public final SmartRefreshLayout zeroBrowserHistoryRefreshLayout;

    @NonNull
    public final LoadingErrorView zeroBrowserLoadingErrorView;

    /**
     * Arguments fill fields with different names: refreshLayout goes to
     * zeroBrowserHistoryRefreshLayout, and loadingErrorView goes to zeroBrowserLoadingErrorView.
     */
    private ZeroBrowserWebNavBrowserHistoryFragmentBinding(@NonNull LinearLayout rootView,
                                                           @NonNull RecyclerView recordList,
                                                           @NonNull SmartRefreshLayout refreshLayout,
                                                           @NonNull LoadingErrorView loadingErrorView) {
        this.rootView = rootView;
        this.recordList = recordList;
        this.zeroBrowserHistoryRefreshLayout = refreshLayout;
        this.zeroBrowserLoadingErrorView = loadingErrorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZeroBrowserWebNavBrowserHistoryFragmentBinding bind(@NonNull View root) {
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // rather than the missing-view exception.
        final LinearLayout rootView = (LinearLayout) root;
        int id;
        missingId:
        {
            id = R.id.zero_browser_history_content_view;
            FrameLayout contentView = ViewBindings.findChildViewById(root, id);
            // The content container only has to exist; it is not passed to the constructor.
            if (contentView != null) {
                id = R.id.zero_browser_history_record_list;
                RecyclerView recordList = ViewBindings.findChildViewById(root, id);
                if (recordList != null) {
                    id = R.id.zero_browser_history_refresh_layout;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
                    if (refreshLayout != null) {
                        id = R.id.zero_browser_loading_error_view;
                        LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(root, id);
                        if (loadingErrorView != null) {
                            return new ZeroBrowserWebNavBrowserHistoryFragmentBinding(rootView,
                                    recordList, refreshLayout,
                                    loadingErrorView);
                        }
                    }
                }
            }
        }
        // Example: if the content container and the list are found but the refresh layout is
        // absent, id is zero_browser_history_refresh_layout and the message names it.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
