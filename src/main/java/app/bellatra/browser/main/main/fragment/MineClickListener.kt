/*
 * Routes clicks on the mine screen by the action code fixed at construction. Codes 0 and 1 call
 * back into the fragment's result launchers. Codes 2 and 3 open the download manager and the
 * script manager. Any other value opens settings.
 */
package app.bellatra.browser.main.main.fragment

import android.content.Intent
import android.view.View
import app.bellatra.browser.main.download.activity.ZeroBrowserDownloadManagerActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsScriptManagerActivity

class MineClickListener(
    private val fragment: ZeroBrowserMineFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.launchBookmarks()
            }

            1 -> {
                fragment.launchHistory()
            }

            2 -> {
                // If the fragment has no activity at click time, run is skipped and the click does
                // nothing.
                fragment.activity?.run {
                    startActivity(Intent(this, ZeroBrowserDownloadManagerActivity::class.java).apply {
                        // FLAG_ACTIVITY_NEW_TASK makes Android start the screen in a task matching
                        // its affinity, and creates that task only if none exists.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }

            3 -> {
                fragment.activity?.run {
                    startActivity(Intent(this, ZeroBrowserSettingsScriptManagerActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }

            else -> {
                // The fragment passes 4 for the settings button, and it lands here like any other
                // unmatched code.
                fragment.activity?.run {
                    startActivity(Intent(this, ZeroBrowserSettingsActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }
        }
    }
}
