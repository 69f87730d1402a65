/*
 * Inflates the privacy-settings layout and collects its toggles into a holder with public final
 * fields. inflate creates the detached tree and passes it to bind, which looks up each required id
 * in turn. Only if all of them are present does bind call the private constructor with the root
 * and the found views. Each setting has a row container and a switch: bind requires both but keeps
 * only the switch, and it likewise requires the title bar without storing it. The first missing id
 * stops binding with a NullPointerException that names that resource.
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

public final class ZeroBrowserSettingsPrivacySettingsActivityBinding implements ViewBinding {
  /**
   * The same view that getRoot returns. bind casts the inflated view to LinearLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final SwitchCompat blockThirdPartyCookieSwitch;

  @NonNull
  public final SwitchCompat doNotTrackSwitch;

  /**
   * Filled from the switch inside the exit-with-clean-browser-history row. This field and the
   * other clean switches below drop the exit-with part of their ids.
   */
  @NonNull
  public final SwitchCompat cleanBrowserHistorySwitch;

  @NonNull
  public final SwitchCompat cleanCacheSwitch;

  @NonNull
  public final SwitchCompat cleanCookieSwitch;

  @NonNull
  public final SwitchCompat cleanSearchHistorySwitch;

  @NonNull
  public final SwitchCompat cleanWebStorageSwitch;

  @NonNull
  public final SwitchCompat incognitoSwitch;

  /**
   * Only stores what bind found. The eight SwitchCompat parameters share one type, so their order
   * must match the call in bind exactly, because a swap would compile and silently attach two
   * settings to the wrong switches.
   */
  private ZeroBrowserSettingsPrivacySettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView, @NonNull SwitchCompat blockThirdPartyCookieSwitch,
      @NonNull SwitchCompat doNotTrackSwitch, @NonNull SwitchCompat cleanBrowserHistorySwitch,
      @NonNull SwitchCompat cleanCacheSwitch, @NonNull SwitchCompat cleanCookieSwitch,
      @NonNull SwitchCompat cleanSearchHistorySwitch, @NonNull SwitchCompat cleanWebStorageSwitch,
      @NonNull SwitchCompat incognitoSwitch) {
    this.rootView = rootView;
    this.backView = backView;
    this.blockThirdPartyCookieSwitch = blockThirdPartyCookieSwitch;
    this.doNotTrackSwitch = doNotTrackSwitch;
    this.cleanBrowserHistorySwitch = cleanBrowserHistorySwitch;
    this.cleanCacheSwitch = cleanCacheSwitch;
    this.cleanCookieSwitch = cleanCookieSwitch;
    this.cleanSearchHistorySwitch = cleanSearchHistorySwitch;
    this.cleanWebStorageSwitch = cleanWebStorageSwitch;
    this.incognitoSwitch = incognitoSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserSettingsPrivacySettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is returned unattached and the caller
    // must place it.
    View root = inflater.inflate(R.layout.zero_browser_settings_privacy_settings_activity, null, false);
    return bind(root);
  }

  @NonNull
  private static ZeroBrowserSettingsPrivacySettingsActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break the error path knows which view was
    // absent.
    int id;
    missingId: {
      id = R.id.zero_browser_back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_block_third_party_cookie;
      // Required but dropped: this lookup only proves the row exists before its switch is fetched.
      // Every privacy row follows this row-then-switch order, and the first missing id in that
      // order is the one reported.
      LinearLayout blockThirdPartyCookie = ViewBindings.findChildViewById(rootView, id);
      if (blockThirdPartyCookie == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_block_third_party_cookie_switch;
      SwitchCompat blockThirdPartyCookieSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockThirdPartyCookieSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_do_not_track;
      LinearLayout doNotTrack = ViewBindings.findChildViewById(rootView, id);
      if (doNotTrack == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_do_not_track_switch;
      SwitchCompat doNotTrackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doNotTrackSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_browser_history;
      LinearLayout exitWithCleanBrowserHistory = ViewBindings.findChildViewById(rootView, id);
      if (exitWithCleanBrowserHistory == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_browser_history_switch;
      SwitchCompat cleanBrowserHistorySwitch = ViewBindings.findChildViewById(rootView, id);
      if (cleanBrowserHistorySwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_cache;
      LinearLayout exitWithCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (exitWithCleanCache == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_cache_switch;
      SwitchCompat cleanCacheSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cleanCacheSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_cookie;
      LinearLayout exitWithCleanCookie = ViewBindings.findChildViewById(rootView, id);
      if (exitWithCleanCookie == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_cookie_switch;
      SwitchCompat cleanCookieSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cleanCookieSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_search_history;
      LinearLayout exitWithCleanSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (exitWithCleanSearchHistory == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_search_history_switch;
      SwitchCompat cleanSearchHistorySwitch = ViewBindings.findChildViewById(rootView, id);
      if (cleanSearchHistorySwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_web_storage;
      LinearLayout exitWithCleanWebStorage = ViewBindings.findChildViewById(rootView, id);
      if (exitWithCleanWebStorage == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_exit_with_clean_web_storage_switch;
      SwitchCompat cleanWebStorageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cleanWebStorageSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_incognito;
      LinearLayout incognito = ViewBindings.findChildViewById(rootView, id);
      if (incognito == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_privacy_settings_incognito_switch;
      SwitchCompat incognitoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (incognitoSwitch == null) {
        break missingId;
      }

      // Checked last and never stored, so the layout must keep a view with this id even though no
      // field uses it.
      id = R.id.zero_browser_title_bar;
      RelativeLayout zeroBrowserTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserTitleBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. Nine of them, the back view and the
      // eight switches, are passed on with the root; the row containers and the title bar are
      // discarded.
      return new ZeroBrowserSettingsPrivacySettingsActivityBinding((LinearLayout) rootView, backView,
          blockThirdPartyCookieSwitch, doNotTrackSwitch, cleanBrowserHistorySwitch, cleanCacheSwitch,
          cleanCookieSwitch, cleanSearchHistorySwitch, cleanWebStorageSwitch, incognitoSwitch);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message.
    // The String can share the label's name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
