/*
 * Runs as a dialog action that starts a download under a name that is free on disk. Inside a
 * coroutine it shows a start toast and picks a file name not yet present in the download
 * directory. It then enqueues the download and reports the result to the optional callback.
 */
package app.bellatra.browser.common.lib.download

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.xm.R

import java.io.File

import splitties.init.appCtx

class ReDownloadDialogAction(private val url: String, private val filename: String, private val callback: DownloadCallback?) :
    () -> Unit {
    /**
     * 重新下载：生成不重名的文件名后加入下载队列
     */
    override fun invoke() {
        Coroutine.launch(
            block ={
                showToast(appCtx, R.string.zero_browser_download_download_start_download)
                val idx = filename.indexOf('.')
                val extension = filename.substring(idx)
                var name = filename.substring(0, idx)
                var newFileName = filename
                var file = File(
                    ZeroBrowserSettings.downloadDirectory,
                    newFileName
                )
                var i = 1
                while (file.exists()) {
                    // The name is split at the first dot. So for "a.tar.gz", with "a.tar.gz" and
                    // "a(1).tar.gz" already present, the loop tries "a(1).tar.gz" and then settles
                    // on "a(2).tar.gz".
                    newFileName = "$name($i)$extension"
                    file = File(
                        ZeroBrowserSettings.downloadDirectory,
                        newFileName
                    )
                    i++
                }
                val success = ZeroBrowserDownload.enqueueDownload(url, newFileName)
                if (success) {
                    callback?.onSuccess()
                } else {
                    callback?.onFailure()
                }
            }
        )
    }
}
