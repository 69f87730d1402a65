/*
 * Forwards load-more, item click and item long-click callbacks from the refresh layout and the
 * list adapter to static handlers on the browser history fragment. Each handler receives the
 * fragment first and then the original arguments unchanged, so the listener keeps no state of its
 * own.
 */
package app.bellatra.browser.main.history.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class BrowserHistoryListener implements OnLoadMoreListener, OnItemClickListener, OnItemLongClickListener {
  /**
   * The handlers are static, so the fragment is held here and passed explicitly on every callback.
   */
  public final ZeroBrowserBrowserHistoryFragment fragment;

  public BrowserHistoryListener(ZeroBrowserBrowserHistoryFragment fragment2) {
    this.fragment = fragment2;
  }

  @Override
  public final void a(BaseQuickAdapter adapter, View view, int i) {
    ZeroBrowserBrowserHistoryFragment.onItemLongClick(this.fragment, adapter, view, i);
  }

  @Override
  public final void onLoadMore(RefreshLayout refreshLayout) {
    ZeroBrowserBrowserHistoryFragment.loadMore(this.fragment, refreshLayout);
  }

  @Override
  public final void c(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    ZeroBrowserBrowserHistoryFragment.onItemClick(this.fragment, baseQuickAdapter, view, i);
  }
}
