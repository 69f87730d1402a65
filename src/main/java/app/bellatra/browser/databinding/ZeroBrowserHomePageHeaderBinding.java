/*
 * Binds a home-page header layout whose root is a RelativeLayout. bind looks up seven descendant
 * ids in a fixed order, keeps four of the found views in public final fields and wraps them with
 * the root. Callers then read those fields or getRoot. If any id is absent, bind throws a
 * NullPointerException naming that id, so a constructed binding never holds a null view.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserHomePageHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchContentLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView qrScanIcon;

  @NonNull
  public final ViewFlipper searchViewFlipper;

  private ZeroBrowserHomePageHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchContentLayout, @NonNull ImageView searchIcon,
      @NonNull ImageView qrScanIcon, @NonNull ViewFlipper searchViewFlipper) {
    this.rootView = rootView;
    this.searchContentLayout = searchContentLayout;
    this.searchIcon = searchIcon;
    this.qrScanIcon = qrScanIcon;
    this.searchViewFlipper = searchViewFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserHomePageHeaderBinding bind(@NonNull View rootView) {
    // Declared without a value. Every break below comes after an assignment, so the throw always
    // reads the id of the lookup that just failed.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw, and only a full pass
    // reaches the return. Lookups stop at the first missing view: if both the divider and the
    // search icon are absent, only the divider's id is reported.
    missingId: {
      id = R.id.r_ip_placeholder;
      // This view, the divider and the icon layout must exist for bind to succeed, but they are
      // not passed to the constructor.
      ImageView rIpPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rIpPlaceholder == null) {
        break missingId;
      }

      id = R.id.r_search_bar_divider;
      ImageView rSearchBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (rSearchBarDivider == null) {
        break missingId;
      }

      id = R.id.r_search_bar_search_content_layout;
      RelativeLayout searchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchContentLayout == null) {
        break missingId;
      }

      id = R.id.r_search_bar_search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.r_search_bar_search_icon_layout;
      RelativeLayout rSearchBarSearchIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (rSearchBarSearchIconLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_qr_scan;
      ImageView qrScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrScanIcon == null) {
        break missingId;
      }

      id = R.id.search_bar_search_view_flipper;
      ViewFlipper searchViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (searchViewFlipper == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. A root of any other type throws
      // ClassCastException here, after all seven lookups have passed.
      return new ZeroBrowserHomePageHeaderBinding((RelativeLayout) rootView, searchContentLayout,
          searchIcon, qrScanIcon, searchViewFlipper);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
