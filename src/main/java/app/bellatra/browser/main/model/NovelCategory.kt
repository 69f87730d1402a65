/*
 * Holds one category name together with the list of novels filed under it.
 */
package app.bellatra.browser.main.model

import androidx.annotation.Keep

@Keep
data class NovelCategory(
    val categoryName: String,
    val novels: List<NovelInfo>
)
