/*
 * Creates the Retrofit ApiService once, on first use, and reuses it.
 */
package app.bellatra.browser.common.lib.network

object ApiServiceManager {

    private val service by lazy { RetrofitProvider.retrofit.create(ApiService::class.java) }

    fun getApiService(): ApiService {
        return service
    }
}
