/*
 * Launches the search activity and reads back a URL. createIntent copies only the non-empty fields
 * of SearchIntentData as extras, so the activity finds an absent extra rather than an empty
 * string. parseResult returns the search_url extra only for RESULT_OK with data, and null
 * otherwise, cancellation included.
 */
package app.bellatra.browser.main.search.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.bellatra.browser.main.search.activity.ZeroBrowserSearchActivity
import app.bellatra.browser.main.search.utils.SearchIntentData

class SearchActivityResult : ActivityResultContract<SearchIntentData, String?>() {
    override fun createIntent(context: Context, input: SearchIntentData): Intent {
        return Intent(context, ZeroBrowserSearchActivity::class.java).apply {
            if (input.urlFromWebPage.length > 0) {
                putExtra("url_from_web_page", input.urlFromWebPage)
            }
            if (input.titleFromWebPage.length > 0) {
                putExtra("title_from_web_page", input.titleFromWebPage)
            }
            if (input.searchEngine.length > 0) {
                putExtra("search_engine", input.searchEngine)
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getStringExtra("search_url")
        }
        return null
    }
}
