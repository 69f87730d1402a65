/*
 * Removes one row from the browser history list, refreshes it, and shows the empty state once no
 * rows remain.
 */
package app.bellatra.browser.main.history.fragment

import io.reactivex.rxjava3.functions.Action

class RemoveBrowserHistoryItemAction(private val fragment: ZeroBrowserBrowserHistoryFragment, private val position: Int): Action {
    override fun run() {
        fragment.historyAdapter.data.removeAt(position)
        fragment.historyAdapter.notifyDataSetChanged()

        if (fragment.historyAdapter.data.isEmpty()) {
            fragment.showEmptyState()
        }
    }
}
