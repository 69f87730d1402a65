/*
 * Every overload, whether it takes a Context or a Fragment, text or a string resource, forwards to
 * the first showToast. JvmName separates the overloads that would share a JVM signature.
 */
package app.bellatra.browser.common.utils

import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import splitties.init.appCtx

/**
 * Every toast form ends here; a call from a worker thread is posted to the main thread.
 */
fun showToast(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    if (isMainThread) {
        Toast.makeText(context, text, duration).show()
    } else {
        post { Toast.makeText(context, text, duration).show() }
    }
}

fun showToast(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(context, context.getString(resId), duration)
}

/**
 * This and Fragment.showToast(resId) both compile to (Fragment, int), so this one needs its own
 * JVM name.
 */
@JvmName("showFragmentToast")
fun showToast(fragment: Fragment, @StringRes resId: Int) {
    // A fragment that is not attached has no context, so the application context is used instead.
    showToast(fragment.context ?: appCtx, resId)
}

fun showToast(fragment: Fragment, text: CharSequence) {
    showToast(fragment.context ?: appCtx, text)
}

fun Context.showToast(text: CharSequence) {
    showToast(this, text)
}

/**
 * This would clash with showToast(Context, Int, Int) above on the JVM, hence its own name.
 */
@JvmName("showToastOn")
fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    showToast(this, resId, duration)
}

fun Fragment.showToast(@StringRes resId: Int) {
    showToast(this, resId)
}
