package app.bellatra.browser.common.lib.download

/**
 * Told whether a download asked for from a dialog was queued.
 */
interface DownloadCallback {
    /**
     * Called once the download has been handed to the queue.
     */
    fun onSuccess()

    /**
     * Also called when the user gives up.
     */
    fun onFailure()
}
