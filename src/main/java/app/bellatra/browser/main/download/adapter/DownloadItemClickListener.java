/*
 * Routes a download row's click to the adapter: action 0 opens the downloaded file for the given
 * wrapper, and every other action code toggles that download.
 */
package app.bellatra.browser.main.download.adapter;

import android.view.View;

import app.bellatra.browser.common.lib.download.model.DownloadWrapper;

public final class DownloadItemClickListener implements View.OnClickListener {
  /**
   * Fixed per view when the listener is created; only 0 has its own branch.
   */
  public final int action;
  public final ZeroBrowserDownloadAdapter adapter;
  public final DownloadWrapper wrapper;

  public DownloadItemClickListener(ZeroBrowserDownloadAdapter adapter, DownloadWrapper wrapper, int action) {
    this.action = action;
    this.adapter = adapter;
    this.wrapper = wrapper;
  }

  @Override
  public final void onClick(View v) {
    int i = this.action;
    DownloadWrapper wrapper = this.wrapper;
    ZeroBrowserDownloadAdapter adapter = this.adapter;
    switch (i) {
      case 0:
        ZeroBrowserDownloadAdapter.openDownloadedFile(adapter, wrapper);
        break;
      case 1:
      default:
        ZeroBrowserDownloadAdapter.toggleDownload(adapter, wrapper);
        break;
    }
  }
}
