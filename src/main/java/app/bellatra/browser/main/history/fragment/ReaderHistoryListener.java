/*
 * Forwards item click and long-click callbacks from the reader history list adapter to static
 * handlers on the fragment, passing the fragment along with the original adapter, view and index
 * unchanged.
 */
package app.bellatra.browser.main.history.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public final class ReaderHistoryListener implements OnItemClickListener, OnItemLongClickListener {
  /**
   * Unlike the browser history listener, it handles no load-more callback.
   */
  public final ZeroBrowserReaderHistoryFragment fragment;

  public ReaderHistoryListener(ZeroBrowserReaderHistoryFragment fragment2) {
    this.fragment = fragment2;
  }

  @Override
  public final void a(BaseQuickAdapter adapter, View view, int i) {
    ZeroBrowserReaderHistoryFragment.onItemLongClick(this.fragment, adapter, view, i);
  }

  @Override
  public final void c(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    ZeroBrowserReaderHistoryFragment.onItemClick(this.fragment, baseQuickAdapter, view, i);
  }
}
