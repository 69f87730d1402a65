/*
 * Routes a click to a search-activity action chosen by the action code fixed at construction. Any
 * code outside 0 to 3, negative ones included, clears the search history.
 */
package app.bellatra.browser.main.search.activity

import android.view.View

class SearchActivityClickListener(
    private val activity: ZeroBrowserSearchActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.backPressed()
            1 -> activity.searchWithCurrentEngine()
            2 -> activity.searchWithMetaso()
            3 -> activity.binding.searchInput.setText("")
            else -> activity.clearSearchHistory()
        }
    }
}
