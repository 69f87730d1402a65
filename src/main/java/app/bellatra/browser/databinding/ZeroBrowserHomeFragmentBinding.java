/*
 * Binds an existing home view whose root is a BrowserGestureView and exposes that root, the page
 * header as a nested binding and the web navigation list. The root is cast first. The header view
 * is then found and handed to ZeroBrowserHomePageHeaderBinding.bind, and only after that is the
 * navigation list looked up. A missing header or list id is reported by name in a
 * NullPointerException.
 */
package app.bellatra.browser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.BrowserGestureView;
import app.bellatra.browser.xm.R;

public final class ZeroBrowserHomeFragmentBinding implements ViewBinding {
  /**
   * This is the same object as gestureView; getRoot hands it out typed as View.
   */
  @NonNull
  private final BrowserGestureView rootView;

  /**
   * A public typed handle on the root, so callers need no cast to reach the gesture view.
   */
  @NonNull
  public final BrowserGestureView gestureView;

  /**
   * Built from the header view before the list lookup. If the list turns out to be missing, this
   * nested binding is discarded with the exception.
   */
  @NonNull
  public final ZeroBrowserHomePageHeaderBinding pageHeader;

  @NonNull
  public final RecyclerView zeroBrowserHomeWebNavigationList;

  private ZeroBrowserHomeFragmentBinding(@NonNull BrowserGestureView rootView,
      @NonNull BrowserGestureView gestureView, @NonNull ZeroBrowserHomePageHeaderBinding pageHeader,
      @NonNull RecyclerView webNavigationList) {
    this.rootView = rootView;
    this.gestureView = gestureView;
    this.pageHeader = pageHeader;
    this.zeroBrowserHomeWebNavigationList = webNavigationList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any missing id is checked.
      BrowserGestureView gestureView = (BrowserGestureView) rootView;

      id = R.id.zero_browser_home_page_header_layout;
      View pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }
      // The nested header binding does its own lookups. Its failures are thrown from
      // bind, not this method.
      ZeroBrowserHomePageHeaderBinding binding_pageHeader =
          ZeroBrowserHomePageHeaderBinding.bind(pageHeader);

      id = R.id.zero_browser_home_web_navigation_list;
      RecyclerView webNavigationList = ViewBindings.findChildViewById(rootView, id);
      if (webNavigationList == null) {
        break missingId;
      }

      // The root is cast a second time here and is also passed as gestureView.
      return new ZeroBrowserHomeFragmentBinding((BrowserGestureView) rootView, gestureView,
          binding_pageHeader, webNavigationList);
    }
    // Only the header and list ids can reach this path, since the root itself is never looked up
    // by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
