/*
 * Binds an existing browser history fragment view: the clear and edit texts, the record list, a
 * SmartRefreshLayout, the loading error view, and a nested footer bar binding. bind casts the root
 * to LinearLayout, then checks eight IDs in a fixed order. The first null leaves the labeled
 * block, and its resource name goes into a NullPointerException. The private constructor runs only
 * after all lookups succeed and the footer view has been bound by
 * ZeroBrowserListFooterBarBinding.bind.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ZeroBrowserBrowserHistoryFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView clearHistoryText;

    /**
     * A nested binding created from the footer bar view, so the footer's children are reached
     * through it rather than through this class.
     */
    public final ZeroBrowserListFooterBarBinding footerBar;

    public final LoadingErrorView zeroBrowserLoadingErrorView;

    public final TextView recordEditText;

    public final RecyclerView recordList;

    /**
     * Typed as the SmartRefreshLayout library class, so a view of another type at this ID fails at
     * the cast in bind instead of taking the missing-view path.
     */
    public final SmartRefreshLayout zeroBrowserHistoryRefreshLayout;

    /**
     * clearHistoryText and recordEditText share the TextView type, so the compiler does not check
     * their order. bind passes the clear view first, then the edit view.
     */
    private ZeroBrowserBrowserHistoryFragmentBinding(LinearLayout rootView,
            TextView clearHistoryText, TextView recordEditText,
            RecyclerView recordList, SmartRefreshLayout refreshLayout,
            ZeroBrowserListFooterBarBinding footerBar,
            LoadingErrorView loadingErrorView) {
        this.rootView = rootView;
        this.clearHistoryText = clearHistoryText;
        this.recordEditText = recordEditText;
        this.recordList = recordList;
        this.zeroBrowserHistoryRefreshLayout = refreshLayout;
        this.footerBar = footerBar;
        this.zeroBrowserLoadingErrorView = loadingErrorView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be non-null. Its getResources also supplies the resource name used in the
     * error message.
     */
    public static ZeroBrowserBrowserHistoryFragmentBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the view that could not be found.
        missingId: {
            // Casting first means a non-LinearLayout root throws ClassCastException before any ID
            // is checked.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.zero_browser_clear_history;
            TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
            if (clearHistory == null) {
                break missingId;
            }
            id = R.id.zero_browser_history_content_view;
            // The content frame here and the header below are required to exist but are not kept
            // in the binding.
            FrameLayout historyContentView = ViewBindings.findChildViewById(rootView, id);
            if (historyContentView == null) {
                break missingId;
            }
            id = R.id.zero_browser_history_header;
            RelativeLayout historyHeader = ViewBindings.findChildViewById(rootView, id);
            if (historyHeader == null) {
                break missingId;
            }
            id = R.id.zero_browser_history_record_edit;
            TextView recordEdit = ViewBindings.findChildViewById(rootView, id);
            if (recordEdit == null) {
                break missingId;
            }
            id = R.id.zero_browser_history_record_list;
            RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
            if (recordList == null) {
                break missingId;
            }
            id = R.id.zero_browser_history_refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.zero_browser_list_footer_bar;
            View listFooterBar = ViewBindings.findChildViewById(rootView, id);
            if (listFooterBar == null) {
                break missingId;
            }
            // The footer binding's own work runs here, before the loading error view is looked up.
            // Any exception it throws therefore surfaces ahead of a missing loading error view and
            // propagates out unchanged.
            ZeroBrowserListFooterBarBinding footerBar = ZeroBrowserListFooterBarBinding.bind(listFooterBar);
            id = R.id.zero_browser_loading_error_view;
            LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorView == null) {
                break missingId;
            }
            return new ZeroBrowserBrowserHistoryFragmentBinding(rootLayout, clearHistory,
                    recordEdit, recordList, refreshLayout, footerBar, loadingErrorView);
        }
        // Example: a layout lacking the refresh layout leaves id at
        // zero_browser_history_refresh_layout, and the message ends with that entry's full
        // package:id/ name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
