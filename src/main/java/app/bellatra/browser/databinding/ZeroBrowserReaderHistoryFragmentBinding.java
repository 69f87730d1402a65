/*
 * Binds a LinearLayout root that holds two TextView controls, a RecyclerView, a LoadingErrorView
 * and an included footer bar. bind checks seven ids in order and throws naming the first one
 * absent. The content frame and the header are checked but not kept. The footer bar is stored not
 * as a plain view but wrapped in its own binding object, so its children are reached through that
 * nested binding.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.LoadingErrorView;
import app.bellatra.browser.xm.R;

public final class ZeroBrowserReaderHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final TextView recordEdit;

  /**
   * Binding for the included footer layout, built by passing the found child view to
   * ZeroBrowserListFooterBarBinding.bind.
   */
  @NonNull
  public final ZeroBrowserListFooterBarBinding listFooterBar;

  @NonNull
  public final LoadingErrorView zeroBrowserLoadingErrorView;

  @NonNull
  public final RecyclerView zeroBrowserReadHistoryList;

  /**
   * readHistoryList comes before listFooterBar and loadingErrorView here, unlike the field order.
   * The call at the end of bind follows this parameter order.
   */
  private ZeroBrowserReaderHistoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearHistory, @NonNull TextView recordEdit,
      @NonNull RecyclerView readHistoryList,
      @NonNull ZeroBrowserListFooterBarBinding listFooterBar,
      @NonNull LoadingErrorView loadingErrorView) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.recordEdit = recordEdit;
    this.listFooterBar = listFooterBar;
    this.zeroBrowserLoadingErrorView = loadingErrorView;
    this.zeroBrowserReadHistoryList = readHistoryList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserReaderHistoryFragmentBinding bind(@NonNull View rootView) {
    // The cast precedes every lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing-view check.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.zero_browser_clear_history;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.zero_browser_history_content_view;
      // Checked for presence only. Like the header below, this view must exist for bind to
      // succeed, but it is not stored.
      FrameLayout zeroBrowserHistoryContentView = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserHistoryContentView == null) {
        break missingId;
      }

      id = R.id.zero_browser_history_header;
      RelativeLayout zeroBrowserHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserHistoryHeader == null) {
        break missingId;
      }

      id = R.id.zero_browser_history_record_edit;
      TextView recordEdit = ViewBindings.findChildViewById(rootView, id);
      if (recordEdit == null) {
        break missingId;
      }

      id = R.id.zero_browser_list_footer_bar;
      // Fetched as a plain View because only the included layout's root is needed to hand to the
      // nested bind.
      View zeroBrowserListFooterBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserListFooterBar == null) {
        break missingId;
      }
      // This runs before the last two lookups, so whatever the nested bind does on failure happens
      // before the loading-error view and the list are checked.
      ZeroBrowserListFooterBarBinding listFooterBar = ZeroBrowserListFooterBarBinding.bind(zeroBrowserListFooterBar);

      id = R.id.zero_browser_loading_error_view;
      LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_history_list;
      RecyclerView readHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (readHistoryList == null) {
        break missingId;
      }

      return new ZeroBrowserReaderHistoryFragmentBinding(rootLayout, clearHistory,
          recordEdit, readHistoryList, listFooterBar, loadingErrorView);
    }
    // id still holds the first id whose lookup failed, because every earlier step assigned it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
