package app.bellatra.browser.common.lib.download.fetch

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Request

import kotlinx.coroutines.suspendCancellableCoroutine

import splitties.init.appCtx

import kotlin.coroutines.resume

/**
 * The app's one Fetch instance; its callback calls are offered as suspend functions.
 */
object FetchDownloadManager {

    /**
     * Built on first use, with the application context.
     */
    val instance: Fetch by lazy {
        Fetch.Impl.getInstance(FetchConfiguration.Builder(appCtx).build())
    }

    /**
     * Each Fetch callback resumes exactly once. Cancelling the caller leaves the request with
     * Fetch; nothing here removes it.
     */
    suspend fun enqueue(request: Request): DownloadEnqueueResult =
        suspendCancellableCoroutine { continuation ->
            instance.enqueue(
                request,
                { continuation.resume(DownloadEnqueueSuccessful(it)) },
                { continuation.resume(DownloadEnqueueFailed(it)) }
            )
        }

    /**
     * Null when Fetch no longer knows the id.
     */
    suspend fun getDownload(id: Int): Download? =
        suspendCancellableCoroutine { continuation ->
            instance.getDownload(id) { continuation.resume(it) }
        }
}
