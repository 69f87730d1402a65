/*
 * Sealed base for page models, so every subclass must share this package and module.
 */
package app.bellatra.browser.main.web.model

import androidx.annotation.Keep

@Keep
sealed class WebPage(open val url: String, open val title: String)
