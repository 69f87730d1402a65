/*
 * Inflates the download manager layout and binds its back button, edit button, list, footer bar
 * and loading-error view. inflate checks seven ids in order. The footer is wrapped in its own
 * binding as soon as its view is found, before the later lookups run. The content frame and title
 * bar are only required to exist. The first missing id ends the search and is thrown as a
 * NullPointerException naming that id.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.LoadingErrorView;
import app.bellatra.browser.xm.R;

public final class ZeroBrowserDownloadManagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final RecyclerView downloadList;

  /**
   * A nested binding, not a view, built from the view found under zero_browser_list_footer_bar.
   */
  @NonNull
  public final ZeroBrowserListFooterBarBinding listFooterBar;

  /**
   * The generic lookup casts implicitly on assignment, so a different view class under this id
   * throws ClassCastException.
   */
  @NonNull
  public final LoadingErrorView zeroBrowserLoadingErrorView;

  /**
   * The parameter is named loadingErrorView while the field is zeroBrowserLoadingErrorView; both
   * refer to the same view.
   */
  private ZeroBrowserDownloadManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView, @NonNull TextView editButton, @NonNull RecyclerView downloadList,
      @NonNull ZeroBrowserListFooterBarBinding listFooterBar,
      @NonNull LoadingErrorView loadingErrorView) {
    this.rootView = rootView;
    this.backView = backView;
    this.editButton = editButton;
    this.downloadList = downloadList;
    this.listFooterBar = listFooterBar;
    this.zeroBrowserLoadingErrorView = loadingErrorView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserDownloadManagerActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The null parent leaves the root unattached; the caller adds getRoot to its window or
    // container.
    View rootView = inflater.inflate(R.layout.zero_browser_download_manager_activity, null, false);
    int id;
    missingId: {
      id = R.id.zero_browser_back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.zero_browser_download_content_view;
      // The content frame is required by the layout but is not stored.
      FrameLayout downloadContentView = ViewBindings.findChildViewById(rootView, id);
      if (downloadContentView == null) {
        break missingId;
      }

      id = R.id.zero_browser_download_edit;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_download_list;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.zero_browser_list_footer_bar;
      // Held as a plain View, because only the nested binding reads its children.
      View zeroBrowserListFooterBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserListFooterBar == null) {
        break missingId;
      }
      // The nested binding performs its own lookups inside the footer view. Any failure there
      // surfaces from bind, not from this method's handler.
      ZeroBrowserListFooterBarBinding listFooterBar =
          ZeroBrowserListFooterBarBinding.bind(zeroBrowserListFooterBar);

      id = R.id.zero_browser_loading_error_view;
      LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.zero_browser_title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here with no check, after all seven lookups have passed.
      return new ZeroBrowserDownloadManagerActivityBinding((LinearLayout) rootView, backView,
          editButton, downloadList, listFooterBar, loadingErrorView);
    }
    // This is reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
