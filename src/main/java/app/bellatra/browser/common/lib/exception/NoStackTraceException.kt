package app.bellatra.browser.common.lib.exception

/**
 * An expected failure whose message says all; no stack trace is recorded.
 */
class NoStackTraceException(msg: String) : Exception(msg) {

    /**
     * Returns without capturing the stack, which skips that cost; stackTrace stays empty.
     */
    override fun fillInStackTrace(): Throwable = this
}
