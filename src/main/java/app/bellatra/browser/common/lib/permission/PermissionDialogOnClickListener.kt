/*
 * Treats every button the same way because which is ignored. If no request callback is registered,
 * the activity is still finished.
 */
package app.bellatra.browser.common.lib.permission

import android.content.DialogInterface

/**
 * 以空结果回调权限请求并关闭页面
 */
class PermissionDialogOnClickListener(
    private val permissions:Array<out String> ,private val activity: PermissionActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        RequestPlugins.getRequestCallback()?.onResult(permissions, IntArray(0))
        activity.finish()
    }


}
