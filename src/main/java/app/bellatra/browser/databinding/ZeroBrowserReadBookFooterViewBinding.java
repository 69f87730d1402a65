/*
 * Binds a footer whose LinearLayout root holds five entries (add-window, back, night, settings and
 * toc), each a RelativeLayout with an icon and a text child. bind checks sixteen ids in a fixed
 * order and throws on the first one that is absent. Only the five entry containers and the
 * add-window number text are kept as fields. The other icons and labels must exist for bind to
 * succeed, but they are dropped once found. getRoot returns the root passed to bind, cast rather
 * than looked up.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserReadBookFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addWindowLayout;

  /**
   * Number text inside the add-window entry, exposed separately from its container so callers can
   * update it directly.
   */
  @NonNull
  public final TextView addWindowNum;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout nightLayout;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final RelativeLayout tocLayout;

  /**
   * The parameters are ordered differently from the fields, with addWindowNum last. Four
   * RelativeLayout parameters share one type, so the compiler cannot catch a swapped argument in
   * the call at the end of bind.
   */
  private ZeroBrowserReadBookFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addWindowLayout, @NonNull RelativeLayout backLayout,
      @NonNull RelativeLayout nightLayout, @NonNull RelativeLayout settingsLayout,
      @NonNull RelativeLayout tocLayout, @NonNull TextView addWindowNum) {
    this.rootView = rootView;
    this.addWindowLayout = addWindowLayout;
    this.addWindowNum = addWindowNum;
    this.backLayout = backLayout;
    this.nightLayout = nightLayout;
    this.settingsLayout = settingsLayout;
    this.tocLayout = tocLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserReadBookFooterViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every child exists.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id;
    // Each step assigns id before searching, so a break leaves id pointing at the first missing
    // view, and the code after the block turns that id into its resource name for the message. For
    // example, if only the night icon is absent, the eight earlier checks pass and the message
    // names zero_browser_read_book_footer_night_ic.
    missingId: {
      id = R.id.zero_browser_read_book_footer_add_window;
      RelativeLayout addWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (addWindowLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_add_window_ic;
      // Fetched only to confirm that the icon exists. The reference is not stored, yet a missing
      // icon still makes bind throw.
      ImageView zeroBrowserReadBookFooterAddWindowIc = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterAddWindowIc == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_add_window_num;
      TextView addWindowNum = ViewBindings.findChildViewById(rootView, id);
      if (addWindowNum == null) {
        break missingId;
      }

      // This label, like every *_ic and *_txt view in the remaining steps, is required but not
      // kept.
      id = R.id.zero_browser_read_book_footer_add_window_txt;
      TextView zeroBrowserReadBookFooterAddWindowTxt = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterAddWindowTxt == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_back;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_back_ic;
      ImageView zeroBrowserReadBookFooterBackIc = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterBackIc == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_back_txt;
      TextView zeroBrowserReadBookFooterBackTxt = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterBackTxt == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_night;
      RelativeLayout nightLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_night_ic;
      ImageView zeroBrowserReadBookFooterNightIc = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterNightIc == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_night_txt;
      TextView zeroBrowserReadBookFooterNightTxt = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterNightTxt == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_settings;
      RelativeLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_settings_ic;
      ImageView zeroBrowserReadBookFooterSettingsIc = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterSettingsIc == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_settings_txt;
      TextView zeroBrowserReadBookFooterSettingsTxt = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterSettingsTxt == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_toc;
      RelativeLayout tocLayout = ViewBindings.findChildViewById(rootView, id);
      if (tocLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_toc_ic;
      ImageView zeroBrowserReadBookFooterTocIc = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterTocIc == null) {
        break missingId;
      }

      id = R.id.zero_browser_read_book_footer_toc_txt;
      TextView zeroBrowserReadBookFooterTocTxt = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserReadBookFooterTocTxt == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field order, so any reordering
      // must change both together.
      return new ZeroBrowserReadBookFooterViewBinding(rootLayout, addWindowLayout,
          backLayout, nightLayout, settingsLayout, tocLayout, addWindowNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required child is reported as a NullPointerException. Its message
    // carries the full package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
