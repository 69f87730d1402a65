/*
 * Binds the window manager panel: a RelativeLayout root with back, close-all and new-window
 * controls and a RecyclerView list. bind checks eight descendant ids in order. Four icon and label
 * views must exist but are not kept, while the back button, close-all layout, list and new-window
 * layout become fields. ZeroBrowserMainActivityBinding obtains this binding by calling bind on its
 * nested view.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserMainWindowManagerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout closeAllLayout;

  /**
   * No adapter or layout manager is set on this list here.
   */
  @NonNull
  public final RecyclerView windowList;

  @NonNull
  public final RelativeLayout newWindowLayout;

  /**
   * This is the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final RelativeLayout windowManagerLayout;

  private ZeroBrowserMainWindowManagerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull RelativeLayout closeAllLayout,
      @NonNull RecyclerView windowList, @NonNull RelativeLayout newWindowLayout,
      @NonNull RelativeLayout windowManagerLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeAllLayout = closeAllLayout;
    this.windowList = windowList;
    this.newWindowLayout = newWindowLayout;
    this.windowManagerLayout = windowManagerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserMainWindowManagerViewBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup just tried, so the throw names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ic_zero_browser_window_manager_close_all;
      // This lookup and the next three are presence checks only. Their views are not stored, yet a
      // missing one still fails bind before any stored view is looked up.
      ImageView icZeroBrowserWindowManagerCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (icZeroBrowserWindowManagerCloseAll == null) {
        break missingId;
      }

      id = R.id.ic_zero_browser_window_manager_new_window;
      ImageView icZeroBrowserWindowManagerNewWindow = ViewBindings.findChildViewById(rootView, id);
      if (icZeroBrowserWindowManagerNewWindow == null) {
        break missingId;
      }

      id = R.id.tv_zero_browser_window_manager_close_all;
      TextView tvZeroBrowserWindowManagerCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroBrowserWindowManagerCloseAll == null) {
        break missingId;
      }

      id = R.id.tv_zero_browser_window_manager_new_window;
      TextView tvZeroBrowserWindowManagerNewWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroBrowserWindowManagerNewWindow == null) {
        break missingId;
      }

      id = R.id.zero_browser_window_manager_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_window_manager_close_all;
      // findChildViewById is generic, so a view of another type under this id throws
      // ClassCastException at this assignment rather than returning null.
      RelativeLayout closeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeAllLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_window_manager_list;
      RecyclerView windowList = ViewBindings.findChildViewById(rootView, id);
      if (windowList == null) {
        break missingId;
      }

      id = R.id.zero_browser_window_manager_new_window;
      RelativeLayout newWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (newWindowLayout == null) {
        break missingId;
      }

      // No lookup happens for this one. A root that is not a RelativeLayout throws
      // ClassCastException here, after all eight ids have resolved.
      RelativeLayout windowManagerLayout = (RelativeLayout) rootView;

      return new ZeroBrowserMainWindowManagerViewBinding((RelativeLayout) rootView, backButton,
          closeAllLayout, windowList, newWindowLayout, windowManagerLayout);
    }
    // For example, if only the list is missing, the first six lookups succeed, id holds
    // R.id.zero_browser_window_manager_list, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
