/*
 * Inflates the general-settings layout and gathers its views into one holder whose public final
 * fields let callers reach them without repeated lookups. Control runs from inflate to bind to the
 * private constructor. bind checks each required id in a fixed order, and only when every lookup
 * succeeds does it pass the found views to the constructor. Some looked-up views, namely the row
 * containers around each switch and the title bar, are verified but never stored, so the layout
 * must still contain them. The first missing view ends binding with a NullPointerException that
 * names its resource.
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
 * Instances come only from inflate, because both bind and the constructor are private. Every field
 * is set once from the same inflated tree and never reassigned.
 */
public final class ZeroBrowserSettingsGeneralSettingsActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the inflated view to LinearLayout, so the layout's top
   * element must be a LinearLayout, or binding fails with a ClassCastException before this field
   * is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  /**
   * Switch rows like this one keep only the switch. bind looks up the surrounding container,
   * requires it to exist, and then drops it.
   */
  @NonNull
  public final SwitchCompat backgroundRunSwitch;

  @NonNull
  public final SwitchCompat browserGestureSwitch;

  @NonNull
  public final SwitchCompat deskModeSwitch;

  /**
   * Rows without a switch, such as this one and renderMode, userAgent, webTextEncode and
   * webTextSize, are kept whole as LinearLayout fields.
   */
  @NonNull
  public final LinearLayout downloadLocation;

  /**
   * Kept apart from its container so callers can set its text directly, without searching inside
   * the row.
   */
  @NonNull
  public final TextView downloadLocationText;

  @NonNull
  public final SwitchCompat enableCookiesSwitch;

  @NonNull
  public final SwitchCompat noPictureSwitch;

  @NonNull
  public final SwitchCompat readModeSwitch;

  @NonNull
  public final SwitchCompat recoverWindowsSwitch;

  @NonNull
  public final LinearLayout renderMode;

  @NonNull
  public final LinearLayout savePicLocation;

  @NonNull
  public final TextView savePicLocationText;

  @NonNull
  public final LinearLayout searchEngine;

  @NonNull
  public final TextView searchEngineText;

  @NonNull
  public final LinearLayout userAgent;

  @NonNull
  public final LinearLayout webTextEncode;

  @NonNull
  public final LinearLayout webTextSize;

  /**
   * Stores what bind found and does no checks of its own, so the non-null guarantee rests entirely
   * on bind's lookups. Many parameters share a type, so the argument order in bind must match this
   * list exactly, because a swap would still compile and cross-wire two settings.
   */
  private ZeroBrowserSettingsGeneralSettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView, @NonNull SwitchCompat backgroundRunSwitch,
      @NonNull SwitchCompat browserGestureSwitch, @NonNull SwitchCompat deskModeSwitch,
      @NonNull LinearLayout downloadLocation, @NonNull TextView downloadLocationText,
      @NonNull SwitchCompat enableCookiesSwitch, @NonNull SwitchCompat noPictureSwitch,
      @NonNull SwitchCompat readModeSwitch, @NonNull SwitchCompat recoverWindowsSwitch,
      @NonNull LinearLayout renderMode, @NonNull LinearLayout savePicLocation,
      @NonNull TextView savePicLocationText, @NonNull LinearLayout searchEngine,
      @NonNull TextView searchEngineText, @NonNull LinearLayout userAgent,
      @NonNull LinearLayout webTextEncode, @NonNull LinearLayout webTextSize) {
    this.rootView = rootView;
    this.backView = backView;
    this.backgroundRunSwitch = backgroundRunSwitch;
    this.browserGestureSwitch = browserGestureSwitch;
    this.deskModeSwitch = deskModeSwitch;
    this.downloadLocation = downloadLocation;
    this.downloadLocationText = downloadLocationText;
    this.enableCookiesSwitch = enableCookiesSwitch;
    this.noPictureSwitch = noPictureSwitch;
    this.readModeSwitch = readModeSwitch;
    this.recoverWindowsSwitch = recoverWindowsSwitch;
    this.renderMode = renderMode;
    this.savePicLocation = savePicLocation;
    this.savePicLocationText = savePicLocationText;
    this.searchEngine = searchEngine;
    this.searchEngineText = searchEngineText;
    this.userAgent = userAgent;
    this.webTextEncode = webTextEncode;
    this.webTextSize = webTextSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout produced by inflate. inflate attaches it nowhere, so the caller has
    // to place it in a window or parent.
    return rootView;
  }

  @NonNull
  public static ZeroBrowserSettingsGeneralSettingsActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached. Layout params on the root
    // element are then not resolved against any parent, and the caller decides where the view
    // goes.
    View root = inflater.inflate(R.layout.zero_browser_settings_general_settings_activity, null, false);
    return bind(root);
  }

  @NonNull
  private static ZeroBrowserSettingsGeneralSettingsActivityBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked. When a lookup fails, the break leaves it set to that
    // id, so the error path after the block can name the exact missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Execution can
    // never fall off the end of the block, because it closes with a return.
    missingId: {
      id = R.id.zero_browser_back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_background_run;
      // This container is required but not kept; only its switch is passed on. The gesture,
      // desk-mode, cookie, no-picture, read-mode and recover-windows rows follow the same
      // row-then-switch pattern, so a layout missing both reports the row first.
      LinearLayout backgroundRun = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRun == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_background_run_switch;
      SwitchCompat backgroundRunSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_browser_gesture;
      LinearLayout browserGesture = ViewBindings.findChildViewById(rootView, id);
      if (browserGesture == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_browser_gesture_switch;
      SwitchCompat browserGestureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (browserGestureSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_desk_mode;
      LinearLayout deskMode = ViewBindings.findChildViewById(rootView, id);
      if (deskMode == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_desk_mode_switch;
      SwitchCompat deskModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deskModeSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_download_location;
      LinearLayout downloadLocation = ViewBindings.findChildViewById(rootView, id);
      if (downloadLocation == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_download_location_text;
      TextView downloadLocationText = ViewBindings.findChildViewById(rootView, id);
      if (downloadLocationText == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_enable_cookies;
      LinearLayout enableCookies = ViewBindings.findChildViewById(rootView, id);
      if (enableCookies == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_enable_cookies_switch;
      SwitchCompat enableCookiesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableCookiesSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_no_picture;
      LinearLayout noPicture = ViewBindings.findChildViewById(rootView, id);
      if (noPicture == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_no_picture_switch;
      SwitchCompat noPictureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noPictureSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_read_mode;
      LinearLayout readMode = ViewBindings.findChildViewById(rootView, id);
      if (readMode == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_read_mode_switch;
      SwitchCompat readModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (readModeSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_recover_windows_when_start;
      LinearLayout recoverWindowsWhenStart = ViewBindings.findChildViewById(rootView, id);
      if (recoverWindowsWhenStart == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_recover_windows_when_start_switch;
      SwitchCompat recoverWindowsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recoverWindowsSwitch == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_render_mode;
      LinearLayout renderMode = ViewBindings.findChildViewById(rootView, id);
      if (renderMode == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_save_pic_location;
      LinearLayout savePicLocation = ViewBindings.findChildViewById(rootView, id);
      if (savePicLocation == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_save_pic_location_text;
      TextView savePicLocationText = ViewBindings.findChildViewById(rootView, id);
      if (savePicLocationText == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_search_engine;
      LinearLayout searchEngine = ViewBindings.findChildViewById(rootView, id);
      if (searchEngine == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_search_engine_text;
      TextView searchEngineText = ViewBindings.findChildViewById(rootView, id);
      if (searchEngineText == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_user_agent;
      LinearLayout userAgent = ViewBindings.findChildViewById(rootView, id);
      if (userAgent == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_web_text_encode;
      LinearLayout webTextEncode = ViewBindings.findChildViewById(rootView, id);
      if (webTextEncode == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_general_settings_web_text_size;
      LinearLayout webTextSize = ViewBindings.findChildViewById(rootView, id);
      if (webTextSize == null) {
        break missingId;
      }

      // Checked last and discarded, so removing this view from the layout makes binding fail even
      // though no field refers to it.
      id = R.id.zero_browser_title_bar;
      RelativeLayout zeroBrowserTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserTitleBar == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups return a view. Eighteen of those views plus the
      // cast root go into the constructor; the other eight are the unused row containers and the
      // title bar.
      return new ZeroBrowserSettingsGeneralSettingsActivityBinding((LinearLayout) rootView, backView,
          backgroundRunSwitch, browserGestureSwitch, deskModeSwitch, downloadLocation,
          downloadLocationText, enableCookiesSwitch, noPictureSwitch, readModeSwitch,
          recoverWindowsSwitch, renderMode, savePicLocation, savePicLocationText, searchEngine,
          searchEngineText, userAgent, webTextEncode, webTextSize);
    }
    // The String local can reuse the label's name because Java keeps labels in a separate
    // namespace. getResourceName turns the numeric id left by the failed lookup into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at inflate time, so a layout that lacks a required view stops the
    // caller immediately instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
