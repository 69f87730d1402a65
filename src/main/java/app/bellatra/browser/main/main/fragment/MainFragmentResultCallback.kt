/*
 * Passes a non-null activity result to the main fragment's openUrl, and a null result leaves the
 * fragment untouched.
 */
package app.bellatra.browser.main.main.fragment

import androidx.activity.result.ActivityResultCallback

class MainFragmentResultCallback(
    private val fragment: ZeroBrowserMainFragment,
    private val action: Int
) : ActivityResultCallback<String?> {

    override fun onActivityResult(result: String?) {
        result?.let {
            fragment.openUrl(it)
        }
    }
}
