package app.bellatra.browser.common.lib.network

import okhttp3.OkHttpClient

/**
 * The app's one http client, for the API, user scripts and book pages.
 */
object OkHttpClientProvider {

    /**
     * One client, so every caller shares its connection pool and threads.
     */
    val okHttpClient: OkHttpClient = OkHttpClient()
}
