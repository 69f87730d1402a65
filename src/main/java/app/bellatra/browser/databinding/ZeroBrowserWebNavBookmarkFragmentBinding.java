/*
 * Binds an inflated list page that has a RecyclerView and a LoadingErrorView under a LinearLayout
 * root. bind checks a content container, the list and the loading/error view in that order. The
 * container is required but not stored, and the first missing ID ends in an exception that names
 * it.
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

public final class ZeroBrowserWebNavBookmarkFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView zeroBrowserBookmarkList;

    @NonNull
    public final LoadingErrorView zeroBrowserLoadingErrorView;

    /**
     * Parameter names differ from the zeroBrowser-prefixed fields they fill; the order is the
     * root, then the list, then the error view.
     */
    private ZeroBrowserWebNavBookmarkFragmentBinding(@NonNull LinearLayout rootView,
                                                     @NonNull RecyclerView bookmarkList,
                                                     @NonNull LoadingErrorView loadingErrorView) {
        this.rootView = rootView;
        this.zeroBrowserBookmarkList = bookmarkList;
        this.zeroBrowserLoadingErrorView = loadingErrorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZeroBrowserWebNavBookmarkFragmentBinding bind(@NonNull View root) {
        // The root is cast before any lookup, so a wrong root type fails with ClassCastException
        // instead of the missing-view message.
        final LinearLayout rootView = (LinearLayout) root;
        int id;
        missingId:
        {
            id = R.id.zero_browser_bookmark_content_view;
            FrameLayout contentView = ViewBindings.findChildViewById(root, id);
            // The content container is used only to pass this check.
            if (contentView != null) {
                id = R.id.zero_browser_bookmark_list;
                RecyclerView bookmarkList = ViewBindings.findChildViewById(root, id);
                if (bookmarkList != null) {
                    id = R.id.zero_browser_loading_error_view;
                    LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(root, id);
                    if (loadingErrorView != null) {
                        return new ZeroBrowserWebNavBookmarkFragmentBinding(rootView,
                                bookmarkList,
                                loadingErrorView);
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id names that lookup.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
