/*
 * RxJava Action that, when run, shows the bookmark-added success toast through the main fragment
 * it holds.
 */
package app.bellatra.browser.main.main.fragment

import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.xm.R
import io.reactivex.rxjava3.functions.Action

class MainBookmarkAddAction(
    private val fragment: ZeroBrowserMainFragment
) : Action {

    override fun run() {
        fragment.showToast(R.string.zero_browser_add_bookmark_success)
    }
}
