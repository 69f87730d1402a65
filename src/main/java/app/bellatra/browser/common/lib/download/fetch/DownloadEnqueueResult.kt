package app.bellatra.browser.common.lib.download.fetch

import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Request

/**
 * What FetchDownloadManager.enqueue gives back: the queued request, or why it was refused.
 */
sealed class DownloadEnqueueResult

/**
 * The request as Fetch queued it.
 */
class DownloadEnqueueSuccessful(val request: Request) : DownloadEnqueueResult()

/**
 * Fetch's reason for the refusal.
 */
class DownloadEnqueueFailed(val error: Error) : DownloadEnqueueResult()
