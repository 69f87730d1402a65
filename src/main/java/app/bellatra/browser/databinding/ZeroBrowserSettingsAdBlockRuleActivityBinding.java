/*
 * Inflates the ad block rule list screen and binds a refresh icon, a RecyclerView for the rules
 * and a back icon. inflate checks each required child, casts the root to LinearLayout partway
 * through, and passes the root and the three views to the private constructor. RecyclerView
 * adapters cannot be set in layout XML, so the caller must give the list its adapter.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserSettingsAdBlockRuleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivZeroBrowserRefreshView;

  @NonNull
  public final RecyclerView rvZeroBrowserAdBlockRuleList;

  @NonNull
  public final ImageView ivZeroBrowserBackView;

  /**
   * The parameter order is refresh icon, list, back icon, which matches the call at the end of
   * inflate; the two ImageView parameters could be swapped without a compile error.
   */
  private ZeroBrowserSettingsAdBlockRuleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivZeroBrowserRefreshView,
      @NonNull RecyclerView rvZeroBrowserAdBlockRuleList, @NonNull ImageView ivZeroBrowserBackView) {
    this.rootView = rootView;
    this.ivZeroBrowserRefreshView = ivZeroBrowserRefreshView;
    this.rvZeroBrowserAdBlockRuleList = rvZeroBrowserAdBlockRuleList;
    this.ivZeroBrowserBackView = ivZeroBrowserBackView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserSettingsAdBlockRuleActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.zero_browser_settings_ad_block_rule_activity, null, false);
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The refresh icon is checked before the root is cast, so a missing refresh icon is reported
      // by name even when the root is of the wrong class.
      id = R.id.iv_zero_browser_refresh_view;
      ImageView ivZeroBrowserRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroBrowserRefreshView == null) {
        break missingId;
      }

      // The cast comes after the refresh icon check but before the other lookups, so with a root
      // that is not a LinearLayout, a ClassCastException is thrown here before the list is ever
      // looked up.
      LinearLayout llZeroBrowserAdBlockRule = (LinearLayout) rootView;

      id = R.id.zero_browser_ad_block_rule_list;
      RecyclerView rvZeroBrowserAdBlockRuleList = ViewBindings.findChildViewById(rootView, id);
      if (rvZeroBrowserAdBlockRuleList == null) {
        break missingId;
      }

      id = R.id.zero_browser_back_view;
      ImageView ivZeroBrowserBackView = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroBrowserBackView == null) {
        break missingId;
      }

      id = R.id.zero_browser_title_bar;
      RelativeLayout zeroBrowserTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserTitleBar == null) {
        break missingId;
      }

      return new ZeroBrowserSettingsAdBlockRuleActivityBinding(llZeroBrowserAdBlockRule, ivZeroBrowserRefreshView,
          rvZeroBrowserAdBlockRuleList, ivZeroBrowserBackView);
    }
    // id holds whichever of the IDs failed first; getResourceName expands it into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
