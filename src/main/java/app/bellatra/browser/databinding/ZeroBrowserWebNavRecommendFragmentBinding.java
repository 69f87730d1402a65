/*
 * Binds a recommendation screen's inflated view tree to typed fields. bind looks up three required
 * children by ID in a fixed order, and the first one that is absent makes it throw a
 * NullPointerException naming that resource. The loading-error view and the recommendation list
 * are kept as fields, and getRoot returns the root passed to bind.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.LoadingErrorView;
import app.bellatra.browser.xm.R;

public final class ZeroBrowserWebNavRecommendFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LoadingErrorView zeroBrowserLoadingErrorView;

  public final RecyclerView recommendList;

  private ZeroBrowserWebNavRecommendFragmentBinding(LinearLayout rootView,
      LoadingErrorView loadingErrorView, RecyclerView recommendList) {
    this.rootView = rootView;
    this.zeroBrowserLoadingErrorView = loadingErrorView;
    this.recommendList = recommendList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZeroBrowserWebNavRecommendFragmentBinding bind(View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this labeled block, so only the first
    // missing view is reported; reaching the end returns a new binding instead.
    missingId: {
      LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView,
          R.id.zero_browser_loading_error_view);
      if (loadingErrorView == null) {
        id = R.id.zero_browser_loading_error_view;
        break missingId;
      }

      // The content frame must exist for binding to succeed, even though it is not kept in a
      // field.
      FrameLayout zeroBrowserRecommendContentView = ViewBindings.findChildViewById(rootView,
          R.id.zero_browser_recommend_content_view);
      if (zeroBrowserRecommendContentView == null) {
        id = R.id.zero_browser_recommend_content_view;
        break missingId;
      }

      RecyclerView recommendList = ViewBindings.findChildViewById(rootView,
          R.id.zero_browser_recommend_list);
      if (recommendList == null) {
        id = R.id.zero_browser_recommend_list;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZeroBrowserWebNavRecommendFragmentBinding((LinearLayout) rootView, loadingErrorView,
          recommendList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
