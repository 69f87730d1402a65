/*
 * Turns a non-null history or bookmark result into navigation to the web fragment, with the string
 * under bundle_url. A null result, or a null main fragment, does nothing.
 */
package app.bellatra.browser.main.main.fragment

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import app.bellatra.browser.main.main.helper.asMainFragment

class MineResultCallback(
    private val fragment: ZeroBrowserMineFragment,
    private val action: Int
) : ActivityResultCallback<String?> {

    override fun onActivityResult(result: String?) {
        result?.let {
            val bundle = Bundle()
            bundle.putString("bundle_url", it)
            fragment.asMainFragment()?.navigateTo("browser_web_fragment", bundle, true)
        }
    }
}
