package app.bellatra.browser.common.lib.download

import android.os.Build

import androidx.fragment.app.FragmentActivity

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R

import com.permissionx.guolindev.callback.RequestCallback

import java.io.File

/**
 * Result of the storage permission request of the download dialog: queues the download, or, when
 * a file of that name is in the download directory already, asks whether to download it again
 * under a free name.
 */
class DownloadPermissionCallback(
    private val activity: FragmentActivity,
    private val fileName: String,
    private val url: String,
    private val callback: DownloadCallback?
) : RequestCallback {

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // From Android 13 on the storage permissions are never granted; the app's own files in
        // the download directory need none there.
        if (!allGranted && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            showToast(activity, R.string.zero_browser_download_download_fail_without_storage_permission)
            // The caller hears of the refusal as a failure.
            callback?.onFailure()
            return
        }
        // A file of that name already in the download directory is never overwritten here: the
        // user decides first.
        if (File(ZeroBrowserSettings.downloadDirectory, fileName).exists()) {
            DialogManager.showPositiveNegativeDialog(
                activity,
                DialogItem(R.string.action_download, action = ReDownloadDialogAction(url, fileName, callback)),
                DialogItem(R.string.action_cancel, action = ReDownloadDialogCancelAction(callback)),
                fileName,
                activity.getString(R.string.zero_browser_download_had_exist_file)
            )
            // From here on, the dialog actions report to callback.
            return
        }
        // Runs on IO through Coroutine.launch; downloadFromDialog reports the outcome through
        // callback.
        Coroutine.launch {
            ZeroBrowserDownload.downloadFromDialog(url, fileName, callback)
        }
    }
}
