package app.bellatra.browser.main.main.useragent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of the user-agent list. The id is what ZeroBrowserSettings.userAgentId stores and
 * WebViewUtils.getUserAgent looks up.
 */
open class BaseUserAgent(
    val id: String,
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    val userAgent: String
) {
    /**
     * Returns the string unchanged; it is final, so subclasses set it only through the
     * constructor.
     */
    fun getUserAgentString(): String {
        return userAgent
    }
}
