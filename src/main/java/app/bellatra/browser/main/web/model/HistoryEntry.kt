/*
 * A visited page whose lastTimeVisited defaults to the creation time in epoch milliseconds.
 */
package app.bellatra.browser.main.web.model

import androidx.annotation.Keep

@Keep
data class HistoryEntry(
    override val url: String,
    override val title: String,
    val lastTimeVisited: Long = System.currentTimeMillis()
) : WebPage(url, title)
