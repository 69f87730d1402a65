/*
 * Empties the browser history list shown by the fragment, refreshes it, and switches to the empty
 * state.
 */
package app.bellatra.browser.main.history.fragment

import io.reactivex.rxjava3.functions.Action

class ClearBrowserHistoryAction(private val fragment: ZeroBrowserBrowserHistoryFragment): Action {
    override fun run() {
        fragment.historyAdapter.data.clear()
        fragment.historyAdapter.notifyDataSetChanged()
        fragment.showEmptyState()
    }
}
