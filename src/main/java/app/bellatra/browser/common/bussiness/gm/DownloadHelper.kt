package app.bellatra.browser.common.bussiness.gm

import app.bellatra.browser.common.lib.network.OkHttpClientProvider
import okhttp3.Request
import java.io.IOException

/**
 * Fetches the files a script names (@require, @resource) on the calling thread.
 */
object DownloadHelper {

    /**
     * The body's bytes; a failed call or an error status throws, so the install fails rather than
     * storing an error page as the file.
     */
    fun download(url: String): ByteArray {
        val request = Request.Builder().url(url).build()
        // use closes the response on every path, including the throw.
        OkHttpClientProvider.okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code}: $url")
            }
            // A missing body gives an empty array.
            return response.body?.bytes() ?: ByteArray(0)
        }
    }
}
