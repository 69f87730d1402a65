package app.bellatra.browser.novel.help.http

import android.util.Log

/**
 * Set on the network threads: an exception that escapes a request is logged and ends only that
 * thread, not the app.
 */
object OkhttpUncaughtExceptionHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Nothing is rethrown and the default handler is not called, so the app does not crash.
        Log.e("OkHttp", "uncaught exception in ${thread.name}", throwable)
    }
}
