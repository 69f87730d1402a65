/*
 * Routes clicks on the general settings screen by an action code fixed at construction. Codes 0, 1
 * and 2 go back, open the search engine chooser dialog, or show a short tip about where images are
 * saved. Any other value shows a short tip about the download location.
 */
package app.bellatra.browser.main.settings.activity

import android.view.View
import android.widget.Toast
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R

class GeneralSettingsClickListener(
    private val activity: ZeroBrowserSettingsGeneralSettingsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            BACK_CLICK -> activity.backPressed()
            SEARCH_ENGINE_CLICK -> DialogManager.showSwitchSearchEngineDialog(activity)
            SAVE_IMG_LOCATION_CLICK -> activity.showToast(R.string.zero_browser_settings_general_settings_save_img_location_tips, Toast.LENGTH_SHORT)
            // Any other action is the download location entry
            else -> activity.showToast(R.string.zero_browser_settings_general_settings_download_location_tips, Toast.LENGTH_SHORT)
        }
    }

    private companion object {
        const val BACK_CLICK = 0
        const val SEARCH_ENGINE_CLICK = 1
        /**
         * Codes not declared here, such as 3, fall through to the download location branch.
         */
        const val SAVE_IMG_LOCATION_CLICK = 2
    }
}
