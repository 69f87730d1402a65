/*
 * Turns a click into a home-fragment action picked by the code given at construction: 0 opens the
 * search-engine switch dialog, 1 starts search, and any other value starts QR scanning.
 */
package app.bellatra.browser.main.main.fragment

import android.view.View
import app.bellatra.browser.main.common.views.dialog.DialogManager

class HomeFragmentClickListener(
    private val fragment: ZeroBrowserHomeFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // this click must come while the fragment has an activity.
                val activity = fragment.requireActivity()
                DialogManager.showSwitchSearchEngineDialog(activity)
            }

            1 -> {
                fragment.launchSearch()
            }

            else -> {
                fragment.launchQrScan()
            }
        }
    }
}
