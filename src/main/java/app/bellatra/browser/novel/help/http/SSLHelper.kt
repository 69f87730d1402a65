package app.bellatra.browser.novel.help.http

/**
 * TLS settings of the book-fetching code. TrustAllHostnameVerifier reads [state] so that this
 * class is loaded before it verifies; nothing else is set up here.
 */
object SSLHelper {
    @JvmField
    var state: Int = 0
}
