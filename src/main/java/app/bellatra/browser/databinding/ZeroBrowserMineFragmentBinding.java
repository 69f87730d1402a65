/*
 * Binds the mine fragment layout: a LinearLayout root with bookmark, download manager, history and
 * script manager entries plus a settings icon. It casts the root before any lookup, so a wrong
 * root type fails with ClassCastException before any id is checked. The five lookups then run in
 * order, and the first missing id ends bind with a NullPointerException naming it.
 */
package app.bellatra.browser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bellatra.browser.xm.R;

public final class ZeroBrowserMineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookmarkButton;

  @NonNull
  public final LinearLayout downloadManagerButton;

  @NonNull
  public final LinearLayout historyButton;

  @NonNull
  public final LinearLayout scriptManagerButton;

  /**
   * This is an ImageView, while the other four entries are LinearLayouts. A view of a different
   * type under its id fails at the assignment in bind.
   */
  @NonNull
  public final ImageView settingsButton;

  /**
   * The parameter order must match the argument order at the return in bind. The four LinearLayout
   * parameters sit next to each other, so swapping two of them would still compile but cross their
   * fields.
   */
  private ZeroBrowserMineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookmarkButton, @NonNull LinearLayout downloadManagerButton,
      @NonNull LinearLayout historyButton, @NonNull LinearLayout scriptManagerButton,
      @NonNull ImageView settingsButton) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.downloadManagerButton = downloadManagerButton;
    this.historyButton = historyButton;
    this.scriptManagerButton = scriptManagerButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZeroBrowserMineFragmentBinding bind(@NonNull View rootView) {
    // Declared without a value. The cast below never breaks, and every break follows an
    // assignment, so the throw always reads a defined id.
    int id;
    missingId: {
      // Casting first means a non-LinearLayout root never reaches the id checks. In that case id
      // is never read.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.zero_browser_mine_bookmark;
      LinearLayout bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_mine_download_manager;
      LinearLayout downloadManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadManagerButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_mine_history_record;
      LinearLayout historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_mine_script_manager;
      LinearLayout scriptManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (scriptManagerButton == null) {
        break missingId;
      }

      id = R.id.zero_browser_mine_settings;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Only reached when all five lookups found a view, so no field is null.
      return new ZeroBrowserMineFragmentBinding(rootLayout, bookmarkButton, downloadManagerButton,
          historyButton, scriptManagerButton, settingsButton);
    }
    // For example, if only the history entry is missing, the bookmark and download manager lookups
    // pass, id holds R.id.zero_browser_mine_history_record, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
