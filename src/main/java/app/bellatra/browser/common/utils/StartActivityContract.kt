/*
 * Contract that starts whatever Intent the caller's configuration block builds, and returns the
 * raw result code and data unchanged.
 */
package app.bellatra.browser.common.utils

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class StartActivityContract : ActivityResultContract<(Intent.() -> Unit)?, ActivityResult>() {

    override fun createIntent(context: Context, intentConfig: (Intent.() -> Unit)?): Intent {
        val intent = Intent()
        // Without a block the Intent stays empty, with no action and no target.
        intentConfig?.invoke(intent)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
