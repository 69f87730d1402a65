/*
 * Inflates the ad blocking settings screen, checks its required children by ID, and exposes the
 * back icon, the rule row, the on/off switch and the whitelist row. inflate is the only entry
 * point. The first missing child ends inflation with a NullPointerException naming that child, and
 * the layout root must be a LinearLayout.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserSettingsAdBlockActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivZeroBrowserBackView;

  @NonNull
  public final LinearLayout llSettingsAdBlockRule;

  /**
   * Only the view is found here; reading or setting its checked state is left to whoever holds the
   * binding.
   */
  @NonNull
  public final SwitchCompat settingsAdBlockSwitch;

  @NonNull
  public final LinearLayout llSettingsAdBlockWhitelist;

  /**
   * Private; called only from inflate, with every view already checked to be non-null.
   */
  private ZeroBrowserSettingsAdBlockActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivZeroBrowserBackView, @NonNull LinearLayout llSettingsAdBlockRule,
      @NonNull SwitchCompat settingsAdBlockSwitch,
      @NonNull LinearLayout llSettingsAdBlockWhitelist) {
    this.rootView = rootView;
    this.ivZeroBrowserBackView = ivZeroBrowserBackView;
    this.llSettingsAdBlockRule = llSettingsAdBlockRule;
    this.settingsAdBlockSwitch = settingsAdBlockSwitch;
    this.llSettingsAdBlockWhitelist = llSettingsAdBlockWhitelist;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserSettingsAdBlockActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller must attach getRoot itself before anything is
    // shown.
    View rootView = inflater.inflate(R.layout.zero_browser_settings_ad_block_activity, null, false);
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The lookups run in the order listed, and id is updated before each one so the throw below
    // names the child that failed. For example, the switch's resource name is reported if
    // zero_browser_settings_ad_block_switch is absent.
    missingId: {
      id = R.id.zero_browser_back_view;
      ImageView ivZeroBrowserBackView = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroBrowserBackView == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_ad_block;
      LinearLayout llSettingsAdBlock = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsAdBlock == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_ad_block_rule;
      LinearLayout llSettingsAdBlockRule = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsAdBlockRule == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_ad_block_switch;
      SwitchCompat settingsAdBlockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdBlockSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_ad_block_whitelist;
      LinearLayout llSettingsAdBlockWhitelist = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsAdBlockWhitelist == null) {
        break missingId;
      }

      id = R.id.zero_browser_title_bar;
      RelativeLayout zeroBrowserTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserTitleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZeroBrowserSettingsAdBlockActivityBinding((LinearLayout) rootView, ivZeroBrowserBackView,
          llSettingsAdBlockRule, settingsAdBlockSwitch, llSettingsAdBlockWhitelist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
