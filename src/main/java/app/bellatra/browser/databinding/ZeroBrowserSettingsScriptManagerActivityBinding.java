/*
 * Inflates the script-manager layout and exposes its back button, loading/error view, script list,
 * and add and search buttons as fields. inflate hands the detached tree to bind, which requires
 * seven ids in order and then calls the private constructor. Two of those views, a content frame
 * and the title bar, are checked but not kept. The first absent view ends binding with a
 * NullPointerException naming its resource.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.LoadingErrorView;
import app.bellatra.browser.xm.R;

public final class ZeroBrowserSettingsScriptManagerActivityBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  /**
   * Bound from the view with id zero_browser_loading_error_view. The constructor receives it as
   * loadingErrorView and stores it under this longer name.
   */
  @NonNull
  public final LoadingErrorView zeroBrowserLoadingErrorView;

  /**
   * Receives the constructor's scriptList argument, which bind found under
   * zero_browser_script_list.
   */
  @NonNull
  public final RecyclerView zeroBrowserScriptList;

  @NonNull
  public final ImageView scriptListAdd;

  @NonNull
  public final ImageView scriptListSearch;

  private ZeroBrowserSettingsScriptManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView, @NonNull LoadingErrorView loadingErrorView,
      @NonNull RecyclerView scriptList, @NonNull ImageView scriptListAdd,
      @NonNull ImageView scriptListSearch) {
    this.rootView = rootView;
    this.backView = backView;
    this.zeroBrowserLoadingErrorView = loadingErrorView;
    this.zeroBrowserScriptList = scriptList;
    this.scriptListAdd = scriptListAdd;
    this.scriptListSearch = scriptListSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserSettingsScriptManagerActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false return the tree unattached, for the caller to place.
    View root = inflater.inflate(R.layout.zero_browser_settings_script_manager_activity, null, false);
    return bind(root);
  }

  @NonNull
  private static ZeroBrowserSettingsScriptManagerActivityBinding bind(@NonNull View rootView) {
    // Left holding the failed id when a lookup breaks out, so the error message can name it.
    int id;
    missingId: {
      id = R.id.zero_browser_back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.zero_browser_loading_error_view;
      LoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorView == null) {
        break missingId;
      }

      id = R.id.zero_browser_script_list;
      RecyclerView scriptList = ViewBindings.findChildViewById(rootView, id);
      if (scriptList == null) {
        break missingId;
      }

      id = R.id.zero_browser_script_list_add;
      ImageView scriptListAdd = ViewBindings.findChildViewById(rootView, id);
      if (scriptListAdd == null) {
        break missingId;
      }

      id = R.id.zero_browser_script_list_search;
      ImageView scriptListSearch = ViewBindings.findChildViewById(rootView, id);
      if (scriptListSearch == null) {
        break missingId;
      }

      // This content frame must exist for binding to succeed, but no field holds it, so callers
      // that need it must look it up themselves.
      id = R.id.zero_browser_script_manger_content_view;
      FrameLayout zeroBrowserScriptMangerContentView = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserScriptMangerContentView == null) {
        break missingId;
      }

      id = R.id.zero_browser_title_bar;
      RelativeLayout zeroBrowserTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserTitleBar == null) {
        break missingId;
      }

      return new ZeroBrowserSettingsScriptManagerActivityBinding((LinearLayout) rootView, backView,
          loadingErrorView, scriptList, scriptListAdd, scriptListSearch);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
