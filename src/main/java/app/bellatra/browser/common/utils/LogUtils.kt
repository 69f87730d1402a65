/*
 * Forwards debug, info and error messages to android.util.Log. JvmStatic lets Java call them as
 * static methods.
 */
package app.bellatra.browser.common.utils

import android.util.Log

object LogUtils {

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
