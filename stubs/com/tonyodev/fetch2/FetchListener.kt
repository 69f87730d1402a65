// Stand-in for Fetch2's com.tonyodev.fetch2.FetchListener and AbstractFetchListener, which no
// registry serves: download events, which Fetch delivers on the main thread.
package com.tonyodev.fetch2

interface FetchListener {
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
}

/** A listener that ignores every event it does not override. */
abstract class AbstractFetchListener : FetchListener {
    override fun onCompleted(download: Download) {}
    override fun onError(download: Download, error: Error, throwable: Throwable?) {}
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    override fun onPaused(download: Download) {}
    override fun onCancelled(download: Download) {}
    override fun onRemoved(download: Download) {}
}
