/*
 * Inflates the clear-data screen and binds the back icon and six rows: all data, browsing history,
 * cache, cookies, search history and web storage. inflate looks up each row by ID in that order,
 * then the title bar. It stops at the first missing one and throws a NullPointerException with
 * that view's resource name. Otherwise it passes the views to the private constructor, with the
 * root cast to LinearLayout. No click behaviour is set here; the owner of the binding wires each
 * row.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

/**
 * Tied to the single view tree that inflate built; the final fields cannot be pointed at another
 * tree, so each new screen instance needs its own inflate call.
 */
public final class ZeroBrowserSettingsCleanDataActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivZeroBrowserBackView;

  @NonNull
  public final LinearLayout llSettingsCleanAllData;

  @NonNull
  public final LinearLayout llSettingsCleanBrowserHistory;

  @NonNull
  public final LinearLayout llSettingsCleanCache;

  @NonNull
  public final LinearLayout llSettingsCleanCookie;

  @NonNull
  public final LinearLayout llSettingsCleanSearchHistory;

  @NonNull
  public final LinearLayout llSettingsCleanWebStorage;

  /**
   * All six row parameters are LinearLayout, so swapping two of them in the call from inflate
   * would compile and attach handlers to the wrong rows; keep the call and the signature in the
   * same order.
   */
  private ZeroBrowserSettingsCleanDataActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivZeroBrowserBackView, @NonNull LinearLayout llSettingsCleanAllData,
      @NonNull LinearLayout llSettingsCleanBrowserHistory,
      @NonNull LinearLayout llSettingsCleanCache, @NonNull LinearLayout llSettingsCleanCookie,
      @NonNull LinearLayout llSettingsCleanSearchHistory,
      @NonNull LinearLayout llSettingsCleanWebStorage) {
    this.rootView = rootView;
    this.ivZeroBrowserBackView = ivZeroBrowserBackView;
    this.llSettingsCleanAllData = llSettingsCleanAllData;
    this.llSettingsCleanBrowserHistory = llSettingsCleanBrowserHistory;
    this.llSettingsCleanCache = llSettingsCleanCache;
    this.llSettingsCleanCookie = llSettingsCleanCookie;
    this.llSettingsCleanSearchHistory = llSettingsCleanSearchHistory;
    this.llSettingsCleanWebStorage = llSettingsCleanWebStorage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root LinearLayout widened to View, which the caller passes to setContentView or
    // adds to a parent.
    return rootView;
  }

  @NonNull
  public static ZeroBrowserSettingsCleanDataActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root cannot be turned into layout params, so
    // the root gets whatever params the parent it is later added to supplies.
    View rootView = inflater.inflate(R.layout.zero_browser_settings_clean_data_activity, null, false);
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Reaching the return inside this block means all eight lookups succeeded; any break skips the
    // return and falls through to the throw, with id naming the view that failed.
    missingId: {
      id = R.id.zero_browser_back_view;
      ImageView ivZeroBrowserBackView = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroBrowserBackView == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_clean_all_data;
      LinearLayout llSettingsCleanAllData = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCleanAllData == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_clean_browser_history;
      LinearLayout llSettingsCleanBrowserHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCleanBrowserHistory == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_clean_cache;
      LinearLayout llSettingsCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCleanCache == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_clean_cookie;
      LinearLayout llSettingsCleanCookie = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCleanCookie == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_clean_search_history;
      LinearLayout llSettingsCleanSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCleanSearchHistory == null) {
        break missingId;
      }

      id = R.id.zero_browser_settings_clean_web_storage;
      LinearLayout llSettingsCleanWebStorage = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsCleanWebStorage == null) {
        break missingId;
      }

      id = R.id.zero_browser_title_bar;
      RelativeLayout zeroBrowserTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserTitleBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZeroBrowserSettingsCleanDataActivityBinding((LinearLayout) rootView, ivZeroBrowserBackView,
          llSettingsCleanAllData, llSettingsCleanBrowserHistory, llSettingsCleanCache,
          llSettingsCleanCookie, llSettingsCleanSearchHistory, llSettingsCleanWebStorage);
    }
    // Example: if the cookie row is missing, the cache row is found, then id is set to
    // R.id.zero_browser_settings_clean_cookie and the lookup returns null, so the message names
    // that ID; the search history and web storage rows are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
