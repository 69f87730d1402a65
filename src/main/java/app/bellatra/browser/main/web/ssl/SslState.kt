package app.bellatra.browser.main.web.ssl

import android.net.http.SslError

/**
 * None and Valid carry no data, so they are singletons; only Invalid needs an instance per error.
 */
sealed class SslState {
    object Valid : SslState()

    object None : SslState()

    /** Holds the SSL error reported for the page. */
    class Invalid(val sslError: SslError) : SslState()
}
