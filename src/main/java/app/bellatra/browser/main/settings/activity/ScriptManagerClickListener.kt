/*
 * Routes clicks on the script manager screen by an action code fixed at construction. Code 0 goes
 * back. Code 1 opens a text dialog for adding a script, with an empty subtitle and hint, and its
 * input reaches a ScriptAddCallback given the activity. Any other value starts the script search
 * through the activity's companion launcher.
 */
package app.bellatra.browser.main.settings.activity

import android.view.View
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R

class ScriptManagerClickListener(
    private val activity: ZeroBrowserSettingsScriptManagerActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            BACK_CLICK -> activity.backPressed()
            ADD_CLICK -> DialogManager.showEditTextDialog(
                context = activity,
                title = activity.getString(R.string.zero_browser_settings_script_add_title),
                subTitle = "",
                hint = "",
                okText = activity.getString(R.string.zero_browser_list_delete_all_ok),
                cancelText = activity.getString(R.string.zero_browser_list_delete_all_cancel),
                callback = ScriptAddCallback(activity)
            )
            else -> ZeroBrowserSettingsScriptManagerActivity.launchScriptSearch(activity)
        }
    }

    private companion object {
        const val BACK_CLICK = 0
        const val ADD_CLICK= 1
    }
}
