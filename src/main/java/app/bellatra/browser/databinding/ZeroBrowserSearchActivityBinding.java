/*
 * Inflates a search screen and binds its views. These are a search bar with back, ai-search,
 * clear, divider and submit controls around an input field, a history section with a list and a
 * clear icon, and a web-info block with a URL text. This class has only inflate and no bind, and
 * it exposes the root both as a View and as a RelativeLayout. inflate checks sixteen ids in order,
 * keeps ten of the found views as fields, and throws naming the first one absent.
 */
package app.bellatra.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.main.common.views.AutoCompleteTextView;
import app.bellatra.browser.xm.R;

public final class ZeroBrowserSearchActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiSearch;

  @NonNull
  public final ImageView clearTxtIcon;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final TextView searchButton;

  /**
   * This is the app's own AutoCompleteTextView from its common views package, not the
   * android.widget class of the same name.
   */
  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final ImageView historyClear;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RelativeLayout webInfoLayout;

  @NonNull
  public final TextView webUrl;

  /**
   * Parameters follow the same order as the fields, and the call at the end of inflate matches it.
   */
  private ZeroBrowserSearchActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aiSearch, @NonNull ImageView clearTxtIcon, @NonNull ImageView divider,
      @NonNull ImageView searchBack, @NonNull TextView searchButton,
      @NonNull AutoCompleteTextView searchInput, @NonNull ImageView historyClear,
      @NonNull RecyclerView historyList, @NonNull RelativeLayout webInfoLayout,
      @NonNull TextView webUrl) {
    this.rootView = rootView;
    this.aiSearch = aiSearch;
    this.clearTxtIcon = clearTxtIcon;
    this.divider = divider;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.historyClear = historyClear;
    this.historyList = historyList;
    this.webInfoLayout = webInfoLayout;
    this.webUrl = webUrl;
  }

  @NonNull
  public static ZeroBrowserSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout_ attributes from XML do not
    // produce LayoutParams. Attaching the returned view to a window or parent is left to the
    // caller.
    View rootView = inflater.inflate(R.layout.zero_browser_search_activity, null, false);
    int id;
    // Each step sets id before searching, so a break leaves the first missing id for the message
    // after the block. For example, if the search input is absent, eight checks pass and the
    // exception names search_bar_search_tv.
    missingId: {
      id = R.id.ic_zero_browser_search_web_url_copy;
      // Checked for presence only. The copy icon, second divider, content layout, history
      // container, history title and web title are all verified and then dropped.
      ImageView icZeroBrowserSearchWebUrlCopy = ViewBindings.findChildViewById(rootView, id);
      if (icZeroBrowserSearchWebUrlCopy == null) {
        break missingId;
      }

      id = R.id.r_search_bar_ai_search;
      ImageView aiSearch = ViewBindings.findChildViewById(rootView, id);
      if (aiSearch == null) {
        break missingId;
      }

      id = R.id.r_search_bar_clear_txt_icon;
      ImageView clearTxtIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearTxtIcon == null) {
        break missingId;
      }

      id = R.id.r_search_bar_divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.r_search_bar_divider_2;
      ImageView rSearchBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (rSearchBarDivider == null) {
        break missingId;
      }

      id = R.id.r_search_bar_search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.r_search_bar_search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.r_search_bar_search_content_layout;
      RelativeLayout rSearchBarSearchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rSearchBarSearchContentLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_search_tv;
      AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The cast comes after nine successful lookups. A root that is not a RelativeLayout still
      // throws ClassCastException, but only once every search-bar view has been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.zero_browser_search_history;
      RelativeLayout zeroBrowserSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserSearchHistory == null) {
        break missingId;
      }

      id = R.id.zero_browser_search_history_clear;
      ImageView historyClear = ViewBindings.findChildViewById(rootView, id);
      if (historyClear == null) {
        break missingId;
      }

      id = R.id.zero_browser_search_history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.zero_browser_search_history_title;
      TextView zeroBrowserSearchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserSearchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.zero_browser_search_web_info;
      RelativeLayout webInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (webInfoLayout == null) {
        break missingId;
      }

      id = R.id.zero_browser_search_web_title;
      TextView zeroBrowserSearchWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (zeroBrowserSearchWebTitle == null) {
        break missingId;
      }

      id = R.id.zero_browser_search_web_url;
      TextView webUrl = ViewBindings.findChildViewById(rootView, id);
      if (webUrl == null) {
        break missingId;
      }

      return new ZeroBrowserSearchActivityBinding(rootLayout, aiSearch,
          clearTxtIcon, divider, searchBack, searchButton, searchInput, historyClear, historyList,
          webInfoLayout, webUrl);
    }
    // The resource name is resolved through the inflated view's own resources, taken from the
    // inflater's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
