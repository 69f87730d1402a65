/*
 * A search suggestion with a url and title, usable wherever a WebPage is expected.
 */
package app.bellatra.browser.main.web.model

import androidx.annotation.Keep

@Keep
data class SearchSuggestion(
    override val url: String,
    override val title: String
):WebPage(url, title)
