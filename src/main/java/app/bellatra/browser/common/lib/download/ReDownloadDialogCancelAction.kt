/*
 * Cancel action that reports failure to the optional callback.
 */
package app.bellatra.browser.common.lib.download

class ReDownloadDialogCancelAction(private val callback: DownloadCallback?) : () -> Unit {
    override fun invoke() {
        callback?.onFailure()
    }
}
