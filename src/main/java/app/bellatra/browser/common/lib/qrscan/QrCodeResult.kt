package app.bellatra.browser.common.lib.qrscan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens the scanner; the result is the scanned text, or null when the user left without one.
 */
class QrCodeResult : ActivityResultContract<Unit?, String?>() {

    /**
     * The input is ignored.
     */
    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(context, QrCodeActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // Back press or a missing extra gives null.
        return if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("result") else null
    }
}
