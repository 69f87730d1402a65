/*
 * Removes one row from the reader history list and refreshes it; when the list ends up empty,
 * initData is called again.
 */
package app.bellatra.browser.main.history.fragment

import io.reactivex.rxjava3.functions.Action

class RemoveReaderHistoryItemAction(private val fragment: ZeroBrowserReaderHistoryFragment, private val position: Int): Action {
    override fun run() {
        fragment.readHistoryAdapter.data.removeAt(position)
        fragment.readHistoryAdapter.notifyDataSetChanged()

        if (fragment.readHistoryAdapter.data.isEmpty()) {
            fragment.initData()
        }
    }
}
