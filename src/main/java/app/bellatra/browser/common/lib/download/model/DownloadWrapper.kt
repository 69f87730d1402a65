package app.bellatra.browser.common.lib.download.model

import app.bellatra.browser.main.common.database.entities.DownloadInfo

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchListener

/**
 * One row of the download list: the stored DownloadInfo and its Fetch download, matched by id.
 */
class DownloadWrapper(val downloadInfo: DownloadInfo, var downloadRequest: Download) {
    /**
     * Each new wrapper starts unchecked.
     */
    var isChecked = false

    /** The row's listener on FetchDownloadManager.instance, removed when the row is recycled. */
    var downloadListener: FetchListener? = null
}
