/*
 * Holds a content string with its url, and both can be reassigned after creation.
 */
package app.bellatra.browser.main.web.model

import androidx.annotation.Keep

@Keep
data class WebContent(
    var content: String,
    var url: String,
)
