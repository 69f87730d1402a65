/*
 * Empties the reader history list, refreshes the adapter, then reloads the fragment's data through
 * initData.
 */
package app.bellatra.browser.main.history.fragment

import io.reactivex.rxjava3.functions.Action

class ClearReaderHistoryAction(private val fragment: ZeroBrowserReaderHistoryFragment): Action {
    override fun run() {
        fragment.readHistoryAdapter.data.clear()
        fragment.readHistoryAdapter.notifyDataSetChanged()
        fragment.initData()
    }
}
