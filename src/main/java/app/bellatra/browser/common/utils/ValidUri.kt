package app.bellatra.browser.common.utils

/**
 * A site address reduced to what its icon is keyed by.
 */
data class ValidUri(val scheme: String, val host: String)
