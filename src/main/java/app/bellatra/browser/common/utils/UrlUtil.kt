package app.bellatra.browser.common.utils

import java.net.URI
import java.net.URL
import java.net.URLEncoder

/**
 * A host name of dot-separated labels (letters, digits, inner hyphens) ending in a letter TLD.
 */
private val domainRegex =
    Regex("^(?=.{1,253}$)([a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z]{2,63}$", RegexOption.IGNORE_CASE)

private val ipv4Regex = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")

private val schemeRegex = Regex("^[a-z][a-z0-9+.-]*://", RegexOption.IGNORE_CASE)

/**
 * The host part of "host[:port][/path]", with no scheme.
 */
private fun hostOf(address: String): String {
    // Cuts at path, query and fragment, then at the port: "a.com:80/x" gives "a.com".
    return address.substringBefore('/').substringBefore('?').substringBefore('#').substringBefore(':')
}

object UrlUtil {

    /**
     * url resolved against baseUrl ("../a.html" on "https://x.com/b/c.html" gives
     * "https://x.com/a.html"); an absolute url comes back as it is.
     */
    fun resolve(url: String, baseUrl: String): String {
        // A malformed base or url returns url unchanged.
        return runCatching { URL(URL(baseUrl), url).toString() }.getOrDefault(url)
    }

    /**
     * The host, in lower case, of a domain or URL ("https://Www.Example.com/a" gives
     * "www.example.com"), or null when there is none.
     */
    fun extractDomain(input: String): String? {
        val text = input.trim()
        val address = if (schemeRegex.containsMatchIn(text)) text else "http://$text"
        // A syntax error or an empty host gives null.
        return runCatching { URI(address).host }.getOrNull()?.lowercase()?.takeIf { it.isNotEmpty() }
    }
}

object UrlUtils {

    /**
     * input itself when it has a scheme, input with "http://" when it is a host (domain, IPv4 or
     * localhost, with an optional port and path), otherwise the search URL: searchUrlTemplate with
     * its "%s" replaced by the encoded input.
     */
    fun toUrlOrSearch(input: String, searchUrlTemplate: String): String {
        // Empty text, or text with any whitespace, always becomes a search.
        if (input.isNotEmpty() && input.none { it.isWhitespace() }) {
            // about:, javascript: and data: have no "//", so schemeRegex does not catch them.
            if (schemeRegex.containsMatchIn(input) || input.startsWith("about:", true)
                || input.startsWith("javascript:", true) || input.startsWith("data:", true)
            ) {
                return input
            }
            val host = hostOf(input)
            if (domainRegex.matches(host) || ipv4Regex.matches(host) || host.equals("localhost", true)) {
                return "http://$input"
            }
        }
        // URLEncoder turns spaces into "+", so "a b" goes into the template as "a+b".
        return searchUrlTemplate.replace("%s", URLEncoder.encode(input, "UTF-8"))
    }
}

/**
 * An http or https address with a host.
 */
fun String.isValidUrl(): Boolean {
    val uri = runCatching { URI(trim()) }.getOrNull() ?: return false
    val scheme = uri.scheme?.lowercase()
    return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
}

/**
 * A domain name such as "example.com", alone or as the host of a URL.
 */
fun isValidDomain(input: String): Boolean {
    val text = input.trim()
    // The scheme is cut off so hostOf sees "host[:port][/path]".
    val address = if (schemeRegex.containsMatchIn(text)) text.substringAfter("://") else text
    return domainRegex.matches(hostOf(address))
}

val String.isContentUriString: Boolean
    get() = startsWith("content://")
