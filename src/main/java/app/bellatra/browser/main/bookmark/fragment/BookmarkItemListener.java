/*
 * Forwards item clicks and long clicks from a BaseQuickAdapter list to static handlers on the
 * bookmark fragment. Each call passes the fragment given at construction along with the adapter,
 * the clicked view and the position, so one instance can serve both listener roles.
 */
package app.bellatra.browser.main.bookmark.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public final class BookmarkItemListener implements OnItemClickListener, OnItemLongClickListener {
    public final ZeroBrowserBookmarkFragment fragment;

    public BookmarkItemListener(ZeroBrowserBookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(BaseQuickAdapter adapter, View view, int position) {
        ZeroBrowserBookmarkFragment.onItemClick(fragment, adapter, view, position);
    }

    @Override
    public final void c(BaseQuickAdapter adapter, View view, int position) {
        ZeroBrowserBookmarkFragment.onItemLongClick(fragment, adapter, view, position);
    }
}
