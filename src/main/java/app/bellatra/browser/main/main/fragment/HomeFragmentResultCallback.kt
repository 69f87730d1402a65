/*
 * Handles results from activities the home fragment starts, and also acts as its swipe-left
 * listener that opens the web tab. Action 0 treats the result as typed text and builds the URL
 * with the current search engine. Any other action takes the result as a ready URL. Both paths
 * pass the URL to the main fragment's navigateTo under the bundle_url key.
 */
package app.bellatra.browser.main.main.fragment

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.UrlUtils
import app.bellatra.browser.main.common.views.BrowserGestureView
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.main.search.utils.SearchEngineProvider

class HomeFragmentResultCallback(
    private val fragment: ZeroBrowserHomeFragment,
    private val action: Int
) : ActivityResultCallback<String?>, BrowserGestureView.OnSwipeLeftListener {


    override fun onSwipeLeft() {
        fragment.asMainFragment()?.openTab("browser_web_fragment")
    }

    override fun onActivityResult(result: String?) {
        when (action) {
            0 -> {
                // A null result does nothing, and so does a null from asMainFragment.
                result?.let {
                    // Search engine URL with the query placeholder appended
                    val searchUrl = "${SearchEngineProvider.currentEngine().searchUrl()}%s"
                    // The trimmed text and the engine template go to UrlUtils.toUrlOrSearch, and
                    // its return is the URL navigated to.
                    val newUrl = UrlUtils.toUrlOrSearch(it.trim(), searchUrl)
                    val bundle = Bundle()
                    bundle.putString("bundle_url", newUrl)
                    fragment.asMainFragment()?.navigateTo("browser_web_fragment", bundle, true)
                }
            }

            else -> {
                // Here the result is logged and forwarded untouched, with no trimming or engine
                // lookup.
                result?.let {
                    LogUtils.i("zero_browser", "from search activity url:$it")
                    val bundle = Bundle()
                    bundle.putString("bundle_url", it)
                    fragment.asMainFragment()?.navigateTo("browser_web_fragment", bundle, true)
                }
            }
        }
    }
}
