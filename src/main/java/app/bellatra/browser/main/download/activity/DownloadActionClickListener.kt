/*
 * Routes a view click to one download-manager activity action, chosen by the integer code fixed at
 * construction.
 */
package app.bellatra.browser.main.download.activity

import android.view.View

class DownloadActionClickListener(private val activity: ZeroBrowserDownloadManagerActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 0 to 3 pick fixed actions; any other code, negative included, selects all.
        when (action) {
            0 -> activity.backPressed()
            1 -> activity.onEditButtonClick()
            2 -> activity.onDeleteAllClick()
            3 -> activity.onDeleteCheckedClick()
            else -> activity.onSelectAllClick()
        }
    }
}
