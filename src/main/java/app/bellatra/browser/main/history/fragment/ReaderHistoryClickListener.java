/*
 * Click listener for the reader history screen that calls one static handler on the fragment,
 * chosen by the action code fixed at construction, so one class serves several buttons.
 */
package app.bellatra.browser.main.history.fragment;

import android.view.View;

public final class ReaderHistoryClickListener implements View.OnClickListener {
  /**
   * Any value outside 0 to 3 falls through to the default branch rather than being rejected.
   */
  public final int action;
  public final ZeroBrowserReaderHistoryFragment fragment;

  public ReaderHistoryClickListener(ZeroBrowserReaderHistoryFragment fragment2, int action) {
    this.action = action;
    this.fragment = fragment2;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    ZeroBrowserReaderHistoryFragment fragment = this.fragment;
    // 0 toggles edit mode, 1 calls onDeleteAllClick, 2 deletes checked items, 3 toggles
    // select-all, and any other code calls onClearHistoryClick. These codes differ from
    // BrowserHistoryClickListener.
    switch (action) {
      case 0:
        ZeroBrowserReaderHistoryFragment.toggleEditMode(fragment);
        break;
      case 1:
        ZeroBrowserReaderHistoryFragment.onDeleteAllClick(fragment);
        break;
      case 2:
        ZeroBrowserReaderHistoryFragment.deleteChecked(fragment);
        break;
      case 3:
        ZeroBrowserReaderHistoryFragment.toggleSelectAll(fragment);
        break;
      default:
        ZeroBrowserReaderHistoryFragment.onClearHistoryClick(fragment);
        break;
    }
  }
}
