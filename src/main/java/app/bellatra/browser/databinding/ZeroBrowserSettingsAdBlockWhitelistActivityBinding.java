/*
 * Inflates the ad block whitelist screen, checks by ID that its seven required children exist, and
 * keeps the list, the add button and the back icon. The footer bar is also passed to its own
 * binding's bind method. The root is the LinearLayout cast at the start of inflate. The first
 * missing child ends inflation with a NullPointerException that names it.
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

public final class ZeroBrowserSettingsAdBlockWhitelistActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvZeroBrowserAdBlockWhitelist;

  @NonNull
  public final TextView tvAddWhitelist;

  @NonNull
  public final ImageView ivZeroBrowserBackView;

  /**
   * The parameter order is back icon, root, add button, list, which differs from the field order;
   * each parameter has a distinct type, so a wrong ordering at the call site fails to compile.
   */
  private ZeroBrowserSettingsAdBlockWhitelistActivityBinding(@NonNull ImageView ivZeroBrowserBackView,
      @NonNull LinearLayout llZeroBrowserAdBlockWhitelist, @NonNull TextView tvAddWhitelist,
      @NonNull RecyclerView rvZeroBrowserAdBlockWhitelist) {
    this.rootView = llZeroBrowserAdBlockWhitelist;
    this.rvZeroBrowserAdBlockWhitelist = rvZeroBrowserAdBlockWhitelist;
    this.tvAddWhitelist = tvAddWhitelist;
    this.ivZeroBrowserBackView = ivZeroBrowserBackView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserSettingsAdBlockWhitelistActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.zero_browser_settings_ad_block_whitelist_activity, null, false);
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class throws ClassCastException
      // before any child is checked.
      LinearLayout llZeroBrowserAdBlockWhitelist = (LinearLayout) rootView;

      id = R.id.zero_browser_ad_block_whitelist;
      RecyclerView rvZeroBrowserAdBlockWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (rvZeroBrowserAdBlockWhitelist == null) {
        break missingId;
      }

      id = R.id.zero_browser_ad_block_whitelist_add;
      // Typed as TextView; a view with this ID of an unrelated class fails with ClassCastException
      // at the assignment, not with the missing-view message.
      TextView tvAddWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWhitelist == null) {
        break missingId;
      }

      id = R.id.zero_browser_ad_block_whitelist_content_view;
      FrameLayout zeroBrowserAdBlockWhitelistContentView = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserAdBlockWhitelistContentView == null) {
        break missingId;
      }

      id = R.id.zero_browser_back_view;
      ImageView ivZeroBrowserBackView = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroBrowserBackView == null) {
        break missingId;
      }

      id = R.id.zero_browser_list_footer_bar;
      // Looked up as a plain View, then handed to ZeroBrowserListFooterBarBinding.bind before the
      // remaining lookups run.
      View zeroBrowserListFooterBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserListFooterBar == null) {
        break missingId;
      }
      ZeroBrowserListFooterBarBinding.bind(zeroBrowserListFooterBar);

      id = R.id.zero_browser_loading_error_view;
      // LoadingErrorView is an app class; the view with this ID must be that class or a subclass,
      // or the assignment throws ClassCastException.
      LoadingErrorView zeroBrowserLoadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.zero_browser_title_bar;
      RelativeLayout zeroBrowserTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserTitleBar == null) {
        break missingId;
      }

      return new ZeroBrowserSettingsAdBlockWhitelistActivityBinding(ivZeroBrowserBackView, llZeroBrowserAdBlockWhitelist,
          tvAddWhitelist, rvZeroBrowserAdBlockWhitelist);
    }
    // Example: without the add button, id is R.id.zero_browser_ad_block_whitelist_add when the
    // block breaks, and its resource name ends the message; the content frame and the lookups
    // after it are not attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
