/*
 * Binds an existing bookmark fragment view: the bookmark list, the edit and delete-all texts, the
 * loading error view, and a nested binding for the list footer bar. bind casts the root to
 * LinearLayout first, then checks seven IDs in order. It stops at the first missing ID with a
 * NullPointerException that names it. The footer bar view is handed to
 * ZeroBrowserListFooterBarBinding.bind, and that nested binding is stored instead of the raw view.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.LoadingErrorView;
import app.bellatra.browser.xm.R;

public final class ZeroBrowserBookmarkFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView zeroBrowserBookmarkList;

    public final TextView deleteAllText;

    public final TextView editText;

    /**
     * A nested binding built from the zero_browser_list_footer_bar view, so the footer's children
     * are reached through this object.
     */
    public final ZeroBrowserListFooterBarBinding footerBar;

    public final LoadingErrorView zeroBrowserLoadingErrorView;

    /**
     * editText and deleteAllText are both TextView, so the compiler does not catch swapped
     * arguments. The one caller passes the edit view first, then delete-all.
     */
    private ZeroBrowserBookmarkFragmentBinding(LinearLayout rootView,
            TextView editText, TextView deleteAllText,
            RecyclerView bookmarkList, ZeroBrowserListFooterBarBinding footerBar,
            LoadingErrorView loadingErrorView) {
        this.rootView = rootView;
        this.zeroBrowserBookmarkList = bookmarkList;
        this.deleteAllText = deleteAllText;
        this.editText = editText;
        this.footerBar = footerBar;
        this.zeroBrowserLoadingErrorView = loadingErrorView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ZeroBrowserBookmarkFragmentBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the view that could not be found.
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when every ID exists.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.zero_browser_bookmark_content_view;
            // The content frame and the header are required to exist but are not stored. The
            // header is found under the history header ID, the same ID the history fragment
            // binding requires.
            FrameLayout bookmarkContentView = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkContentView == null) {
                break missingId;
            }
            id = R.id.zero_browser_bookmark_edit;
            TextView bookmarkEdit = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkEdit == null) {
                break missingId;
            }
            id = R.id.zero_browser_bookmark_list;
            RecyclerView bookmarkList = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkList == null) {
                break missingId;
            }
            id = R.id.zero_browser_delete_all_bookmark;
            TextView deleteAllBookmark = ViewBindings.findChildViewById(rootView, id);
            if (deleteAllBookmark == null) {
                break missingId;
            }
            id = R.id.zero_browser_history_header;
            RelativeLayout historyHeader = ViewBindings.findChildViewById(rootView, id);
            if (historyHeader == null) {
                break missingId;
            }
            id = R.id.zero_browser_list_footer_bar;
            View listFooterBar = ViewBindings.findChildViewById(rootView, id);
            if (listFooterBar == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method unchanged and does
            // not reach the missing-view message below.
            ZeroBrowserListFooterBarBinding footerBar = ZeroBrowserListFooterBarBinding.bind(listFooterBar);
            id = R.id.zero_browser_loading_error_view;
            LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorView == null) {
                break missingId;
            }
            return new ZeroBrowserBookmarkFragmentBinding(rootLayout, bookmarkEdit,
                    deleteAllBookmark, bookmarkList, footerBar, loadingErrorView);
        }
        // Example: with zero_browser_bookmark_list absent, id still holds that ID, and the message
        // ends with its full package:id/ resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
