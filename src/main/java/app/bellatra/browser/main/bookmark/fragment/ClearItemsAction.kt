/*
 * RxJava Action that empties the fragment's bookmark adapter, redraws the whole list, then shows
 * the empty state.
 */
package app.bellatra.browser.main.bookmark.fragment

import io.reactivex.rxjava3.functions.Action

class ClearItemsAction(private val fragment: ZeroBrowserBookmarkFragment) : Action {
    override fun run() {
        fragment.getBookmarkAdapter().data.clear()
        fragment.getBookmarkAdapter().notifyDataSetChanged()
        fragment.showEmptyState()
    }
}
