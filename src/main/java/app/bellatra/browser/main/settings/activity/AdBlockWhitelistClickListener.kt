/*
 * Handles clicks on the ad block whitelist settings screen, choosing the outcome from an action
 * code fixed at construction. Action 0 goes back through the activity. Every other value opens a
 * text entry dialog with empty starting text, and the dialog's input goes to an
 * AddWhitelistDomainCallback built around the same activity.
 */
package app.bellatra.browser.main.settings.activity

import android.view.View
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R

class AdBlockWhitelistClickListener(
    private val activity: ZeroBrowserSettingsAdBlockWhitelistActivity,
    private val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is not used; only the stored action decides what happens.
     */
    override fun onClick(v: View?) {
        when (action) {
            BACK_CLICK -> activity.backPressed()
            // Any other action opens the dialog for adding a whitelist entry
            else -> DialogManager.showEditTextDialog(
                activity = activity,
                title =activity.getString(R.string.zero_browser_settings_ad_block_whitelist_add_dialog_title),
                hint = activity.getString(R.string.zero_browser_settings_ad_block_whitelist_add_dialog_hint),
                text = "",
                positiveText = activity.getString(R.string.zero_browser_settings_ad_block_whitelist_add),
                negativeText = activity.getString(R.string.zero_browser_list_delete_all_cancel),
                callback = AddWhitelistDomainCallback(activity)
            )
        }
    }

    private companion object {
        /**
         * This is the only code named here; any other integer, such as 1, takes the dialog branch.
         */
        const val BACK_CLICK = 0
    }
}
