/*
 * Contract that launches a picker for openable image content and hands back the chosen Uri
 * together with the request code given at launch.
 */
package app.bellatra.browser.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

class SelectImageContract : ActivityResultContract<Int?, SelectImageContract.Result>() {

    data class Result(val requestCode: Int?, val uri: Uri?)

    /**
     * Carries the launch input over to parseResult; each launch overwrites it.
     */
    private var requestCode: Int? = null

    override fun createIntent(context: Context, input: Int?): Intent {
        requestCode = input
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        // Any result other than RESULT_OK yields a null Uri but still keeps the request code.
        return if (resultCode == Activity.RESULT_OK) {
            Result(requestCode, intent?.data)
        } else {
            Result(requestCode, null)
        }
    }
}
