/*
 * RxJava Action that redraws only the bookmark row at the given position in the fragment's
 * adapter.
 */
package app.bellatra.browser.main.bookmark.fragment

import io.reactivex.rxjava3.functions.Action

class ItemChangedAction(
    private val fragment: ZeroBrowserBookmarkFragment,
    private val position: Int
) : Action {
    override fun run() {
        fragment.getBookmarkAdapter().notifyItemChanged(position)
    }
}
