/*
 * RxJava Action that deletes the bookmark at the given position from the adapter's data, redraws
 * the list, and shows the empty state once none remain.
 */
package app.bellatra.browser.main.bookmark.fragment

import io.reactivex.rxjava3.functions.Action

class RemoveItemAction(
    private val fragment: ZeroBrowserBookmarkFragment,
    private val position: Int
) : Action {
    override fun run() {
        fragment.getBookmarkAdapter().data.removeAt(position)
        fragment.getBookmarkAdapter().notifyDataSetChanged()
        if (fragment.getBookmarkAdapter().data.isEmpty()) fragment.showEmptyState()
    }
}
