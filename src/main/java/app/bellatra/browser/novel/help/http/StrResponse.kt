package app.bellatra.browser.novel.help.http

/**
 * A response read as text. url is the address the body came from, after redirects.
 */
class StrResponse(
    val url: String,
    val body: String?
)
