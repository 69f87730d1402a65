/*
 * Shared click listener for the browser history screen that dispatches a fixed action code to
 * static handlers on the fragment: 0 is the delete-all click, 1 deletes selected items, 2 toggles
 * select-all, 3 is the delete-all request, and any other code toggles edit mode.
 */
package app.bellatra.browser.main.history.fragment;

import android.view.View;

public final class BrowserHistoryClickListener implements View.OnClickListener {
  /**
   * The code is fixed at construction, so each button needs its own instance.
   */
  public final int action;
  public final ZeroBrowserBrowserHistoryFragment fragment;

  public BrowserHistoryClickListener(ZeroBrowserBrowserHistoryFragment fragment2, int action) {
    this.action = action;
    this.fragment = fragment2;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    ZeroBrowserBrowserHistoryFragment fragment = this.fragment;
    switch (action) {
      case 0:
        ZeroBrowserBrowserHistoryFragment.onDeleteAllClick(fragment);
        break;
      case 1:
        ZeroBrowserBrowserHistoryFragment.deleteSelected(fragment);
        break;
      case 2:
        ZeroBrowserBrowserHistoryFragment.toggleSelectAll(fragment);
        break;
      case 3:
        ZeroBrowserBrowserHistoryFragment.onDeleteAllRequest(fragment);
        break;
      default:
        ZeroBrowserBrowserHistoryFragment.toggleEditMode(fragment);
        break;
    }
  }
}
