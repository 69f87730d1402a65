/*
 * Turns a web download request into a file name, a confirmation dialog and a queued download.
 * showDownloadDialog builds the name from the Content-Disposition header, the URL or the MIME
 * type, then shows a download/cancel dialog. Confirming requests storage permissions through
 * DownloadPermissionCallback. enqueueDownload hands a request to FetchDownloadManager and, on
 * success, stores a DownloadInfo row under the fetch request's id. getDownloads, remove and
 * removeAll depend on that pairing between database rows and fetch downloads.
 */
package app.bellatra.browser.common.lib.download

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.net.Uri
import android.text.format.Formatter
import android.webkit.MimeTypeMap

import androidx.fragment.app.FragmentActivity

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.download.fetch.DownloadEnqueueFailed
import app.bellatra.browser.common.lib.download.fetch.DownloadEnqueueSuccessful
import app.bellatra.browser.common.lib.download.fetch.FetchDownloadManager
import app.bellatra.browser.common.lib.download.model.DownloadWrapper
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.common.database.entities.DownloadInfo
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R

import com.permissionx.guolindev.PermissionMediator
import com.tonyodev.fetch2.Request

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale

object ZeroBrowserDownload {
    /**
     * 从本地浏览器下载
     * @param url String
     * @param fileName String
     * @return Boolean
     */
    suspend fun enqueueDownload(url: String, fileName: String): Boolean {
        // The path is the download directory joined with fileName, with no check for an existing
        // file. ReDownloadDialogAction does that check before it calls here.
        val filePath =
            ZeroBrowserSettings.downloadDirectory + File.separator + fileName
        val request = Request(url, filePath)
        return when (val result = FetchDownloadManager.enqueue(request)) {
            is DownloadEnqueueFailed -> {
                false
            }
            is DownloadEnqueueSuccessful -> {
                // The row reuses the fetch request's id so getDownloads can find the download
                // again, and the timestamp sets the list order.
                val download = result.request
                val downloadInfo =
                    DownloadInfo(download.id, fileName, download.url, System.currentTimeMillis())
                getZeroBrowserDB()
                    .downloadDao()
                    .insert(downloadInfo)
                true
            }
        }
    }

    /**
     * Builds the file name and size text, then shows a confirmation dialog.
     */
    fun showDownloadDialog(
        activity: FragmentActivity,
        url: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long,
        callback: DownloadCallback?
    ) {
        var fileName = ""
        // Both patterns are case-sensitive, and the encoded form is tried first. For example,
        // filename*=utf-8''r%C3%A9sum%C3%A9.pdf decodes to résumé.pdf.
        val encodedNameRegex = "filename\\*=utf-8''([^\\\";\\n]*)".toRegex()
        val plainNameRegex = "filename=\"?([^\\\";\\n]*)\"?".toRegex()
        val encodedName: MatchResult? = encodedNameRegex.find(contentDisposition)
        if (null != encodedName) {
            // A '%' not followed by two hex digits is kept, as for the plain name below.
            fileName = URLDecoder.decode(
                encodedName.groupValues[1].replace(Regex("%(?![0-9a-fA-F]{2})"), "%25"), StandardCharsets.UTF_8.toString()
            )
        } else {
            val plainName: MatchResult? = plainNameRegex.find(contentDisposition)
            if (null != plainName) {
                fileName = plainName.groupValues[1]
            }
        }
        // Leftover quotes are removed and any path part is dropped, so a header value "dir/a.pdf"
        // yields "a.pdf".
        fileName = fileName.replace("\"", "")
        val index = fileName.lastIndexOf('/') + 1
        if (index > 0) {
            fileName = fileName.substring(index)
        }
        if (fileName.isEmpty()) {
            val urlFileName = Uri.decode(url)?.let {
                val index = it.indexOf('?')
                if (index > 0) {
                    val idx = it.substring(0, index).lastIndexOf('/') + 1
                    if (idx > 0) {
                        return@let it.substring(idx, index)
                    } else {
                        return@let fileName
                    }
                } else {
                    val idx = it.lastIndexOf('/') + 1
                    if (idx > 0) {
                        return@let it.substring(idx)
                    } else {
                        return@let fileName
                    }
                }
            }
            fileName = urlFileName ?: fileName
        }
        // An empty name, or one still holding a '?', falls back to "downloadfile".
        if (fileName.isEmpty() || fileName.contains("?")) {
            fileName = "downloadfile"
        }
        try {
            // Stray '%' signs become %25 and '+' becomes %2B, so URLDecoder neither rejects them
            // nor turns '+' into a space. For example, "50%+off" decodes back to "50%+off".
            var escaped = fileName.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
            escaped = escaped.replace(Regex("\\+"), "%2B")
            fileName = URLDecoder.decode(escaped, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // Decoding can turn %2F into '/', so the path part is dropped again, and "." or ".." is
        // not allowed as a name.
        val nameStart = fileName.lastIndexOf('/') + 1
        if (nameStart > 0) {
            fileName = fileName.substring(nameStart)
        }
        if (fileName.isEmpty() || fileName == "." || fileName == "..") {
            fileName = "downloadfile"
        }
        val downloadFileName: String =
            if (fileName.indexOf('.') < 0) {
                var extension: String? =
                    MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype)
                extension = if (extension == null) {
                    extension
                } else {
                    ".$extension"
                }
                if (extension == null) {
                    if (mimetype.lowercase(Locale.ROOT).startsWith("text/")) {
                        extension = ".txt"
                        if (mimetype.contains("text/html")) {
                            extension = ".html"
                        }
                    } else {
                        extension = ".bin"
                    }
                }
                "$fileName$extension"
            } else {
                // A name that has a dot stays the same, since splitting at the first dot and
                // joining again gives back the original string.
                val dotIndex = fileName.indexOf('.')
                val ext: String = fileName.substring(dotIndex)
                var name: String = fileName.substring(0, dotIndex)
                name += ext
                name
            }
        // A length of zero or less is shown as the unknown-size text.
        val fileSizeFormat: String = if (contentLength > 0L) {
            Formatter.formatFileSize(activity, contentLength)
        } else {
            activity.getString(R.string.unknown_size)
        }
        val message: String = activity.getString(
            R.string.zero_browser_download_dialog_download, fileSizeFormat
        )
        // Confirming asks for read and write external storage, and DownloadPermissionCallback
        // receives the final name, the URL and the callback. Cancel does nothing here, so the
        // callback is not told.
        DialogManager.showPositiveNegativeDialog(
            activity,
            DialogItem(R.string.action_download,
                action = {
                    PermissionMediator(activity)
                        .permissions(
                            listOf(
                                READ_EXTERNAL_STORAGE,
                                WRITE_EXTERNAL_STORAGE,
                            )
                        )
                        .request(
                            DownloadPermissionCallback(
                                activity,
                                downloadFileName,
                                url,
                                callback,
                            )
                        )
                }),
            DialogItem(R.string.action_cancel, action = {

            }),
            downloadFileName, message
        )
    }

    /**
     * Enqueues under the given name without checking for name clashes, then maps the Boolean
     * result onto the callback.
     */
    internal suspend fun downloadFromDialog(url: String, fileName: String, callback: DownloadCallback?) {
        val success = enqueueDownload(url, fileName)
        if (success) {
            callback?.onSuccess()
        } else {
            callback?.onFailure()
        }
    }

    /**
     * Rows whose fetch download can no longer be found are dropped by mapNotNull. The remaining
     * rows are paired with their downloads and sorted newest first by createAt.
     */
    suspend fun getDownloads(): List<DownloadWrapper> {
        return getZeroBrowserDB()
            .downloadDao()
            .getAll()
            .mapNotNull {
                FetchDownloadManager
                    .getDownload(it.id)
                    ?.let { download -> DownloadWrapper(it, download) }
            }
            .sortedByDescending {
                it.downloadInfo.createAt
            }
    }

    /**
     * Removes the fetch download by its id first, then deletes the matching database row.
     */
    suspend fun remove(downloadWrapper: DownloadWrapper) {
        FetchDownloadManager.instance.remove(downloadWrapper.downloadRequest.id)
        getZeroBrowserDB().downloadDao().delete(downloadWrapper.downloadInfo)
    }

    /**
     * Deletes all the listed fetch downloads in one call, then their database rows in one DAO
     * call.
     */
    suspend fun removeAll(list: List<DownloadWrapper>) {
        FetchDownloadManager.instance.delete(list.map { it.downloadRequest.id })
        getZeroBrowserDB().downloadDao().delete(*list.map { it.downloadInfo }.toTypedArray())
    }
}
