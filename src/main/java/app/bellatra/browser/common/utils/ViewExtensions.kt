package app.bellatra.browser.common.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE also gives up the layout space, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * JvmName avoids a clash with View.show(), which also compiles to show(View).
 */
@JvmName("showOf")
fun show(view: View) = view.show()

@JvmName("hideOf")
fun hide(view: View) = view.hide()

/** Same as show. */
fun View.visible() = show()

/** Same as hide. */
fun View.gone() = hide()

/** Same as show. */
fun View.showView() = show()

/** Same as hide. */
fun View.hideView() = hide()

/** Same as show. */
@JvmName("showViewOf")
fun showView(view: View) = view.show()

/** Same as hide. */
@JvmName("hideViewOf")
fun hideView(view: View) = view.hide()

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}
