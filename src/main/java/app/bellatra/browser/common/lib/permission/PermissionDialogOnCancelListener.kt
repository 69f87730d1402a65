/*
 * On cancel, reports the permissions with an empty result array to the registered request
 * callback, if one is set, and then finishes the activity.
 */
package app.bellatra.browser.common.lib.permission

import android.content.DialogInterface

class PermissionDialogOnCancelListener(
    private val permissions:Array<out String>,private val activity: PermissionActivity
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialogInterface: DialogInterface) {
        RequestPlugins.getRequestCallback()?.onResult(permissions, IntArray(0))
        activity.finish()
    }


}
