package app.bellatra.browser.main.web.ssl

import android.net.Uri

import java.util.HashMap

/**
 * SSL warning preferences that save the user's choice until the app is restarted.
 */
object SessionSslWarningPreferences : SslWarningPreferences {
    /**
     * Keyed by bare host, so every scheme, port and path on one host shares a single remembered
     * choice.
     */
    private val ignoredSslWarnings: HashMap<String, SslWarningPreferences.Behavior>

    init {
        ignoredSslWarnings = HashMap()
    }

    /**
     *
     * @param url The URL to get the host that was ignored from. The scheme,
     * username, password, port, path, and fragment are all stripped away before
     * comparing with the hosts of the ignored error URLs.
     * @return The behavior remembered for the host, or null if there is none.
     */
    override fun recallBehaviorForDomain(url: String?): SslWarningPreferences.Behavior? {

        if (url == null) {
            return null
        }
        // A URL without a host, such as a relative path, yields null and so never matches a
        // remembered entry.
        val uri = Uri.parse(url) ?: return null

        val host = uri.host

        return host?.let { ignoredSslWarnings[host] }
    }

    /**
     *
     * @param url The URL to be remembered for ignoring errors.
     * @param behavior Whether or not to ignore SSL errors when visiting the URL.
     */
    override fun rememberBehaviorForDomain(url: String, behavior: SslWarningPreferences.Behavior) {
        // URLs with no host are silently not remembered, which keeps the map free of null keys.
        val host = Uri.parse(url).host
        if (host != null) {
            ignoredSslWarnings[host] = behavior
        }
    }
}
