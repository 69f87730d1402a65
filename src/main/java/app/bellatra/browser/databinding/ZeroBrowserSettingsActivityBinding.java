/*
 * Inflates the main settings screen and collects its rows, one switch, five version text views and
 * the back icon into one holder whose fields cannot be reassigned. The constructor is private, so
 * inflate is the only way to get an instance. inflate builds the layout with no parent, looks up
 * each required child by ID in a fixed order, and passes the views it found to the constructor.
 * The layout root must be a LinearLayout because it is cast to one. Callers put getRoot on screen
 * and use the public fields to attach listeners or fill in text.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

/**
 * Holds references into the one view tree that inflate created; every field is final and set once
 * by the constructor, so a fresh tree needs a fresh inflate call.
 */
public final class ZeroBrowserSettingsActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it stays private and is handed out only through getRoot, typed as a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Back icon in the title area; no click handler is attached here, so the owner of the binding
   * must add one.
   */
  @NonNull
  public final ImageView ivZeroBrowserBackView;

  @NonNull
  public final LinearLayout llSettingsAdBlock;

  @NonNull
  public final LinearLayout llSettingsCheckUpdate;

  @NonNull
  public final LinearLayout llSettingsCleanData;

  @NonNull
  public final LinearLayout llSettingsDefaultBrowser;

  @NonNull
  public final LinearLayout llSettingsGeneralSettings;

  /**
   * The switch in the default browser row; its ID names the general settings.
   */
  @NonNull
  public final SwitchCompat settingsGeneralSettingsSwitch;

  @NonNull
  public final LinearLayout llSettingsPrivacyPolicy;

  @NonNull
  public final LinearLayout llSettingsPrivacySettings;

  @NonNull
  public final LinearLayout llSettingsScriptManager;

  @NonNull
  public final LinearLayout llSettingsUserAgreement;

  @NonNull
  public final LinearLayout llSettingsUserFeedback;

  @NonNull
  public final LinearLayout llSettingsVersionInfo;

  /**
   * Each of the five version TextViews is only located here; the text each one shows is set by
   * whoever holds the binding.
   */
  @NonNull
  public final TextView tvSettingsVersionInfoChannel;

  @NonNull
  public final TextView tvSettingsVersionInfoPackageName;

  @NonNull
  public final TextView tvSettingsVersionInfoUpdateVersionCode;

  @NonNull
  public final TextView tvSettingsVersionInfoVersionCode;

  @NonNull
  public final TextView tvSettingsVersionInfoVersionName;

  /**
   * Private so that only inflate can build an instance, and only after every lookup has succeeded.
   * The argument order must match the call at the end of inflate. Many arguments share the
   * LinearLayout type, so swapping two of them would still compile but bind the wrong rows.
   */
  private ZeroBrowserSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivZeroBrowserBackView, @NonNull LinearLayout llSettingsAdBlock,
      @NonNull LinearLayout llSettingsCheckUpdate, @NonNull LinearLayout llSettingsCleanData,
      @NonNull LinearLayout llSettingsDebug, @NonNull LinearLayout llSettingsDefaultBrowser,
      @NonNull LinearLayout llSettingsGeneralSettings,
      @NonNull SwitchCompat settingsGeneralSettingsSwitch,
      @NonNull LinearLayout llSettingsPrivacyPolicy,
      @NonNull LinearLayout llSettingsPrivacySettings,
      @NonNull LinearLayout llSettingsScriptManager,
      @NonNull LinearLayout llSettingsUserAgreement,
      @NonNull LinearLayout llSettingsUserFeedback,
      @NonNull LinearLayout llSettingsVersionInfo, @NonNull TextView tvSettingsVersionInfoChannel,
      @NonNull TextView tvSettingsVersionInfoPackageName,
      @NonNull TextView tvSettingsVersionInfoUpdateVersionCode,
      @NonNull TextView tvSettingsVersionInfoVersionCode,
      @NonNull TextView tvSettingsVersionInfoVersionName) {
    // The debug entry is passed in but not kept.
    this.rootView = rootView;
    this.ivZeroBrowserBackView = ivZeroBrowserBackView;
    this.llSettingsAdBlock = llSettingsAdBlock;
    this.llSettingsCheckUpdate = llSettingsCheckUpdate;
    this.llSettingsCleanData = llSettingsCleanData;
    this.llSettingsDefaultBrowser = llSettingsDefaultBrowser;
    this.llSettingsGeneralSettings = llSettingsGeneralSettings;
    this.settingsGeneralSettingsSwitch = settingsGeneralSettingsSwitch;
    this.llSettingsPrivacyPolicy = llSettingsPrivacyPolicy;
    this.llSettingsPrivacySettings = llSettingsPrivacySettings;
    this.llSettingsScriptManager = llSettingsScriptManager;
    this.llSettingsUserAgreement = llSettingsUserAgreement;
    this.llSettingsUserFeedback = llSettingsUserFeedback;
    this.llSettingsVersionInfo = llSettingsVersionInfo;
    this.tvSettingsVersionInfoChannel = tvSettingsVersionInfoChannel;
    this.tvSettingsVersionInfoPackageName = tvSettingsVersionInfoPackageName;
    this.tvSettingsVersionInfoUpdateVersionCode = tvSettingsVersionInfoUpdateVersionCode;
    this.tvSettingsVersionInfoVersionCode = tvSettingsVersionInfoVersionCode;
    this.tvSettingsVersionInfoVersionName = tvSettingsVersionInfoVersionName;
  }

  /**
   * Returns the same LinearLayout given to the constructor, widened to View as the ViewBinding
   * interface requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, not attached to
    // anything; the caller must add it to a window or parent, for example through an activity's
    // setContentView.
    View rootView = inflater.inflate(R.layout.zero_browser_settings_activity, null, false);
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id is set again before each lookup, so when a break leaves this labeled block it still holds
    // the ID that failed; a full run returns from inside the block and never reaches the throw
    // below.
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

      id = R.id.zero_browser_settings_check_update;
      LinearLayout llSettingsCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCheckUpdate == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_clean_data;
      LinearLayout llSettingsCleanData = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCleanData == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_debug;
      LinearLayout llSettingsDebug = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsDebug == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_default_browser;
      LinearLayout llSettingsDefaultBrowser = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsDefaultBrowser == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings;
      LinearLayout llSettingsGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsGeneralSettings == null) {
        break missingId;
      }

      // The generic lookup takes SwitchCompat from the assignment, so a view of another class with
      // this ID fails with ClassCastException rather than returning null.
      id = R.id.zero_browser_settings_general_settings_switch;
      SwitchCompat settingsGeneralSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_policy;
      LinearLayout llSettingsPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings;
      LinearLayout llSettingsPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsPrivacySettings == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_script_manager;
      LinearLayout llSettingsScriptManager = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsScriptManager == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_user_agreement;
      LinearLayout llSettingsUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsUserAgreement == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_user_feedback;
      LinearLayout llSettingsUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsUserFeedback == null) {
        break missingId;
      }

      // The version info row is bound separately from the five TextViews below it; the lookups do
      // not require the text views to sit inside this row, only somewhere under the root.
      id = R.id.zero_browser_settings_version_info;
      LinearLayout llSettingsVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsVersionInfo == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_version_info_channel;
      TextView tvSettingsVersionInfoChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsVersionInfoChannel == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_version_info_package_name;
      TextView tvSettingsVersionInfoPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsVersionInfoPackageName == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_version_info_update_version_code;
      TextView tvSettingsVersionInfoUpdateVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsVersionInfoUpdateVersionCode == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_version_info_version_code;
      TextView tvSettingsVersionInfoVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsVersionInfoVersionCode == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_version_info_version_name;
      TextView tvSettingsVersionInfoVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsVersionInfoVersionName == null) {
        break missingId;
      }

      id = R.id.zero_browser_title_bar;
      RelativeLayout zeroBrowserTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserTitleBar == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ZeroBrowserSettingsActivityBinding((LinearLayout) rootView, ivZeroBrowserBackView,
          llSettingsAdBlock, llSettingsCheckUpdate, llSettingsCleanData, llSettingsDebug,
          llSettingsDefaultBrowser, llSettingsGeneralSettings, settingsGeneralSettingsSwitch,
          llSettingsPrivacyPolicy, llSettingsPrivacySettings, llSettingsScriptManager,
          llSettingsUserAgreement, llSettingsUserFeedback, llSettingsVersionInfo,
          tvSettingsVersionInfoChannel, tvSettingsVersionInfoPackageName,
          tvSettingsVersionInfoUpdateVersionCode, tvSettingsVersionInfoVersionCode,
          tvSettingsVersionInfoVersionName);
    }
    // Example: if the privacy policy row is absent, the block breaks with id set to
    // R.id.zero_browser_settings_privacy_policy, and getResourceName turns it into the
    // package:id/zero_browser_settings_privacy_policy form that ends the message. No lookup after
    // the first failure is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
