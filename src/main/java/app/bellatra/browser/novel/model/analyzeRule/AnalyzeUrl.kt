package app.bellatra.browser.novel.model.analyzeRule

import app.bellatra.browser.common.lib.network.OkHttpClientProvider
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookSource
import app.bellatra.browser.novel.help.http.StrResponse
import app.bellatra.browser.novel.help.http.newCallStrResponse

/**
 * A url of a book's page, fetched through the app's http client.
 */
class AnalyzeUrl(
    val mUrl: String,
    val source: BookSource? = null,
    val ruleData: Book? = null
) {

    /**
     * Fetches [mUrl] on the calling thread; read mode calls this from its background block.
     */
    fun getStrResponse(): StrResponse {
        // No retry count is given, so a failed fetch throws its IOException straight to the
        // caller.
        return OkHttpClientProvider.okHttpClient.newCallStrResponse {
            url(mUrl)
        }
    }
}
