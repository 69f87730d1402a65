/*
 * Starts the bookmark screen and turns its result into a URL: the "url" string extra when the
 * screen ended with RESULT_OK and an Intent, otherwise null.
 */
package app.bellatra.browser.main.bookmark.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.bellatra.browser.main.bookmark.activity.ZeroBrowserBookmarkActivity

class BookmarkActivityResult : ActivityResultContract<String, String?>() {
    /**
     * The input string is not used, and the Intent carries no extras.
     */
    override fun createIntent(context: Context, from: String): Intent {
        return Intent(context, ZeroBrowserBookmarkActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return when {
            resultCode == Activity.RESULT_OK && intent != null -> {
                intent.getStringExtra("url")
            }
            else -> null
        }
    }
}
