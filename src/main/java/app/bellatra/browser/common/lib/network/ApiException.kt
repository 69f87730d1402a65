package app.bellatra.browser.common.lib.network

/**
 * A failed API call: the HTTP status, the server's own code, or one of the 9000x codes of
 * CallSingleOnSubscribe.
 */
class ApiException(val code: Int, msg: String) : Exception(msg)
