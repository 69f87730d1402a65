/*
 * Launches the history screen and reads back a chosen URL, turning any result other than RESULT_OK
 * with an intent into null.
 */
package app.bellatra.browser.main.history.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.bellatra.browser.main.history.activity.ZeroBrowserHistoryActivity

class HistoryActivityResult: ActivityResultContract<String, String?>() {
    /**
     * The String input is not used, so every launch opens the same screen.
     */
    override fun createIntent(context: Context, from: String): Intent {
        return Intent(context, ZeroBrowserHistoryActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getStringExtra("url")
        }

        return null
    }
}
