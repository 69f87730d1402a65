/*
 * View model for the web page fragment that saves pictures, shows long-press menus and records
 * visited pages. The two long-press dialogs take the hit test's extra string and either post it to
 * LiveEventBus channels that other components listen to, share it, or copy it to the clipboard.
 * The image dialog's download item does not call saveImage itself; it only posts the url on the
 * "save_image" channel. saveImage first asks for storage permissions, then loads the picture bytes
 * inside execute and writes them through a document tree or to a plain directory, reporting the
 * outcome with toasts. visitHistory builds one history row and inserts it inside execute.
 */
package app.bellatra.browser.main.web.viewmodel

import android.app.Application
import android.net.Uri
import android.webkit.WebView
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.FragmentActivity
import app.bellatra.browser.common.base.BaseViewModel
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.BitmapUtils
import app.bellatra.browser.common.utils.DocumentUtils
import app.bellatra.browser.common.utils.FaviconUtils
import app.bellatra.browser.common.utils.FileUtils
import app.bellatra.browser.common.utils.IntentUtils
import app.bellatra.browser.common.utils.copyToClipboard
import app.bellatra.browser.common.utils.isContentUriString
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.constant.AppConst
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionMediator
import java.io.File
import java.util.Date
import splitties.systemservices.clipboardManager

class ZeroBrowserWebFragmentViewModel(application: Application) : BaseViewModel(application) {

    fun saveImage(activity: FragmentActivity, webPic: String?) {
        // The setting is read before the null check and may hold either a content URI string or a
        // plain file system path; the branch inside execute picks the write method from its form.
        val savePath = ZeroBrowserSettings.picSaveDirectory
        if (webPic == null) return
        // Both storage permissions are requested together, and the save goes ahead only when every
        // one is granted; otherwise the failure toast shows and nothing is written.
        PermissionMediator(activity)
            .permissions(
                listOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    execute {
                        // The name is the current time formatted by AppConst.fileNameFormat plus
                        // ".jpg", so the extension is jpg whatever format the loaded bytes have.
                        val fileName = AppConst.fileNameFormat.format(Date(System.currentTimeMillis())).let {
                            "$it.jpg"
                        }
                        // Each step here that yields null throws, which ends the block before any
                        // file is created or written.
                        val byteArray = BitmapUtils.loadBytes(webPic) ?: throw Throwable("NULL")
                        // A content URI points to a tree picked through the document provider
                        if (savePath.isContentUriString) {
                            val treeUri = Uri.parse(savePath)
                            val saveDir = DocumentFile.fromTreeUri(context, treeUri) ?: throw Throwable("NULL")
                            val newFile = DocumentUtils.createChildFile(saveDir, fileName) ?: throw Throwable("NULL")
                            FaviconUtils.writeToUri(newFile.uri, context, byteArray)
                        } else {
                            // writeBytes replaces whatever the file returned by getOrCreateFile
                            // already holds.
                            val saveDir = File(savePath)
                            val newFile = FileUtils.getOrCreateFile(saveDir, fileName)
                            newFile.writeBytes(byteArray)
                        }
                    }.onError {
                        context.showToast(R.string.zero_browser_save_pic_fail)
                    }.onSuccess {
                        context.showToast(R.string.zero_browser_save_pic_success)
                    }
                } else {
                    context.showToast(R.string.zero_browser_save_pic_fail)
                }
            }
    }

    fun showImageLongPressDialog(activity: FragmentActivity, hitTestResult: WebView.HitTestResult) {
        // Each item lambda reads hitTestResult.extra only when tapped. The two open-tab items post
        // the value even when it is null, while copy and download skip a null value.
        DialogManager.showListDialog(activity, "",
            DialogItem(R.string.dialog_open_new_tab) {
                val url = hitTestResult.extra
                LiveEventBus.get<String>("open_new_window").post(url)
            },
            DialogItem(R.string.dialog_open_background_tab) {
                val url = hitTestResult.extra
                LiveEventBus.get<String>("open_new_window_background").post(url)
            },
            DialogItem(R.string.zero_browser_more_menu_share) {
                IntentUtils.share(activity, hitTestResult.extra, "")
            },
            DialogItem(R.string.dialog_copy_link) {
                val url = hitTestResult.extra
                if (url != null) {
                    clipboardManager.copyToClipboard(url)
                    activity.showToast(R.string.message_link_copied)
                }
            },
            DialogItem(R.string.dialog_download_image) {
                val url = hitTestResult.extra
                if (url != null) {
                    LiveEventBus.get<String>("save_image").post(url)
                }
            },
        )
    }

    /**
     * Same items as the image dialog except the download entry.
     */
    fun showLinkLongPressDialog(activity: FragmentActivity, hitTestResult: WebView.HitTestResult) {
        DialogManager.showListDialog(activity, "",
            DialogItem(R.string.dialog_open_new_tab) {
                val url = hitTestResult.extra
                LiveEventBus.get<String>("open_new_window").post(url)
            },
            DialogItem(R.string.dialog_open_background_tab) {
                val url = hitTestResult.extra
                LiveEventBus.get<String>("open_new_window_background").post(url)
            },
            DialogItem(R.string.zero_browser_more_menu_share) {
                IntentUtils.share(activity, hitTestResult.extra, "")
            },
            DialogItem(R.string.dialog_copy_link) {
                val url = hitTestResult.extra
                if (url != null) {
                    clipboardManager.copyToClipboard(url)
                    activity.showToast(R.string.message_link_copied)
                }
            },
        )
    }

    /**
     * Nothing is recorded when either value is empty, for example a page whose title has not
     * arrived yet.
     */
    fun visitHistory(url: String, title: String) {
        if (url.isEmpty() || title.isEmpty()) {
            return
        }
        // id 0 lets the table assign a new id.
        val history = BrowsingHistory(
            url = url,
            title = title,
            id = 0,
            visitTime = System.currentTimeMillis()
        )

        // The insert runs inside execute with no error or success handler attached, so a failed
        // insert gives the user no message.
        execute {
            getZeroBrowserDB().browsingHistoryDao().insert(history)
        }
    }

}
