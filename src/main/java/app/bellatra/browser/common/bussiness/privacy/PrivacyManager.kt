/*
 * Holds app initialization back until the user accepts a privacy dialog, and keeps the accepted
 * state in ZeroBrowserSettings. registerCallback either runs the init callback at once or stores
 * it, and showPrivacyDialog later opens the dialog. Agreeing clears the flag and runs the stored
 * callback, while declining ends the process. If no callback was registered before the user
 * agrees, init is not run.
 */
package app.bellatra.browser.common.bussiness.privacy

import android.os.Process
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import com.cl.xdialog.XDialog
import kotlin.system.exitProcess

object PrivacyManager {

    private var dialog: XDialog? = null
    var callback: IPrivacyCallback? = null
        private set

    //无需显示隐私弹窗时直接初始化，否则保存回调，等用户同意后再初始化
    fun registerCallback(appOnCreate: IPrivacyCallback) {
        if (!ZeroBrowserSettings.zeroBrowserShowPrivacyDialog) {
            appOnCreate.init()
        } else {
            callback = appOnCreate
        }
    }

    fun isDialogVisible(): Boolean {
        return dialog?.isVisible ?: false
    }

    fun showPrivacyDialog(activity: ZeroBrowserMainActivity) {
        if (!ZeroBrowserSettings.zeroBrowserShowPrivacyDialog) return

        dialog = DialogManager.showPrivacyDialog(
            activity,
            object : IPrivacyDialogCallback {
                override fun onDecline() {
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }

                override fun onAgree() {
                    // Clearing the flag first makes later launches run init directly in
                    // registerCallback.
                    ZeroBrowserSettings.hidePrivacyDialog()
                    callback?.init()
                }
            }
        )
    }

    interface IPrivacyDialogCallback {
        fun onDecline()
        fun onAgree()
    }

    interface IPrivacyCallback {
        fun init()
    }

}
