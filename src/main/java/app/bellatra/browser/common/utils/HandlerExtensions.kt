package app.bellatra.browser.common.utils

import android.os.Handler
import android.os.Looper

internal val mainHandler by lazy { buildMainHandler() }

/**
 * Each call makes a new Handler; mainHandler keeps a single one.
 */
fun buildMainHandler(): Handler = Handler(Looper.getMainLooper())

/**
 * True only on the thread that owns the main Looper.
 */
internal val isMainThread: Boolean
    get() = Looper.myLooper() == Looper.getMainLooper()

/**
 * Runs action on the main thread, after what is already queued there.
 */
fun post(action: () -> Unit) {
    mainHandler.post(action)
}

fun postDelayed(action: () -> Unit, delayMillis: Long) {
    mainHandler.postDelayed(action, delayMillis)
}
