/*
 * Searches for a fixed keyword with the activity's default engine whenever its view is clicked.
 */
package app.bellatra.browser.main.search.activity

import android.view.View

class SearchKeywordClickListener(
    private val activity: ZeroBrowserSearchActivity,
    private val text: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.searchWithDefaultEngine(text)
    }
}
