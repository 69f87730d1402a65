/*
 * Binds the more-menu dialog layout: a LinearLayout root holding sixteen menu views, thirteen
 * LinearLayout rows and three TextViews. bind looks them up in a fixed order that follows the
 * alphabetical order of their ids. It passes all sixteen, plus the root, to the private
 * constructor in the same order. Every view found is stored, so each public field maps to exactly
 * one id. The first missing id stops the lookup and raises a NullPointerException naming it.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserMoreMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBookmarkLayout;

  @NonNull
  public final LinearLayout backgroundRunLayout;

  /**
   * This is found by its own id, not through backgroundRunLayout. The code keeps no link between a
   * row and its text view, and the same holds for the desk mode and incognito text views.
   */
  @NonNull
  public final TextView backgroundRunText;

  @NonNull
  public final LinearLayout bookmarkLayout;

  @NonNull
  public final LinearLayout copyLinkLayout;

  @NonNull
  public final LinearLayout deskModeLayout;

  /**
   * This is a separate TextView with its own id, stored beside deskModeLayout rather than looked
   * up inside it.
   */
  @NonNull
  public final TextView deskModeText;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout incognitoLayout;

  /**
   * This is a separate TextView with its own id, stored beside incognitoLayout rather than looked
   * up inside it.
   */
  @NonNull
  public final TextView incognitoText;

  @NonNull
  public final LinearLayout refreshLayout;

  /**
   * This is bound from the id zero_browser_more_menu_script_mange, whose spelling differs from the
   * field name.
   */
  @NonNull
  public final LinearLayout scriptManageLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout userAgentLayout;

  /**
   * The parameter order must match the argument order at the return in bind. Many neighbouring
   * parameters share the LinearLayout type, so a swap would still compile but cross two fields.
   */
  private ZeroBrowserMoreMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBookmarkLayout, @NonNull LinearLayout backgroundRunLayout,
      @NonNull TextView backgroundRunText, @NonNull LinearLayout bookmarkLayout,
      @NonNull LinearLayout copyLinkLayout, @NonNull LinearLayout deskModeLayout,
      @NonNull TextView deskModeText, @NonNull LinearLayout downloadLayout,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout incognitoLayout,
      @NonNull TextView incognitoText, @NonNull LinearLayout refreshLayout,
      @NonNull LinearLayout scriptManageLayout, @NonNull LinearLayout settingsLayout,
      @NonNull LinearLayout shareLayout, @NonNull LinearLayout userAgentLayout) {
    this.rootView = rootView;
    this.addBookmarkLayout = addBookmarkLayout;
    this.backgroundRunLayout = backgroundRunLayout;
    this.backgroundRunText = backgroundRunText;
    this.bookmarkLayout = bookmarkLayout;
    this.copyLinkLayout = copyLinkLayout;
    this.deskModeLayout = deskModeLayout;
    this.deskModeText = deskModeText;
    this.downloadLayout = downloadLayout;
    this.historyLayout = historyLayout;
    this.incognitoLayout = incognitoLayout;
    this.incognitoText = incognitoText;
    this.refreshLayout = refreshLayout;
    this.scriptManageLayout = scriptManageLayout;
    this.settingsLayout = settingsLayout;
    this.shareLayout = shareLayout;
    this.userAgentLayout = userAgentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserMoreMenuDialogBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup just tried, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      // Every lookup below follows the same three steps: set id, find the view, break on null.
      // Adding a menu entry means adding a lookup here, a field, a constructor parameter and an
      // argument at the return, all in the same position.
      id = R.id.zero_browser_more_menu_add_bookmark;
      LinearLayout addBookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_background_run;
      LinearLayout backgroundRunLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_background_run_text;
      // findChildViewById is generic, so a view of another type under this id throws
      // ClassCastException at this assignment instead of returning null.
      TextView backgroundRunText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunText == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_bookmark;
      LinearLayout bookmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_copy_link;
      LinearLayout copyLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_desk_mode;
      LinearLayout deskModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deskModeLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_desk_mode_text;
      TextView deskModeText = ViewBindings.findChildViewById(rootView, id);
      if (deskModeText == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_download;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_history;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_incognito;
      LinearLayout incognitoLayout = ViewBindings.findChildViewById(rootView, id);
      if (incognitoLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_incognito_text;
      TextView incognitoText = ViewBindings.findChildViewById(rootView, id);
      if (incognitoText == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_refresh;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Uses the id as it is spelled, script_mange; the local and the field are named
      // scriptManage.
      id = R.id.zero_browser_more_menu_script_mange;
      LinearLayout scriptManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (scriptManageLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_settings;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_share;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_more_menu_useragent;
      LinearLayout userAgentLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAgentLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all sixteen
      // lookups have passed.
      return new ZeroBrowserMoreMenuDialogBinding((LinearLayout) rootView, addBookmarkLayout,
          backgroundRunLayout, backgroundRunText, bookmarkLayout, copyLinkLayout, deskModeLayout,
          deskModeText, downloadLayout, historyLayout, incognitoLayout, incognitoText,
          refreshLayout, scriptManageLayout, settingsLayout, shareLayout, userAgentLayout);
    }
    // For example, if only the incognito text is absent, the first ten lookups succeed, id holds
    // R.id.zero_browser_more_menu_incognito_text, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
