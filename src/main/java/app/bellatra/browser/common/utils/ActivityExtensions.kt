package app.bellatra.browser.common.utils

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.WindowManager

import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * A new controller on each use; it acts on the window it wraps.
 */
private val Activity.insetsController: WindowInsetsControllerCompat
    get() = WindowInsetsControllerCompat(window, window.decorView)

private fun Activity.themeColor(attr: Int): Int {
    val value = TypedValue()
    // A theme without the attribute gives black, and so light bar icons.
    return if (theme.resolveAttribute(attr, value, true)) value.data else Color.BLACK
}

/**
 * Puts the status and navigation bars back as the app theme has them (after the reader changed
 * them).
 */
fun updateSystemBar(activity: Activity) {
    activity.showSystemBars()
    // Not transparent and not full screen, so the content fits inside the bars again.
    activity.setStatusBarColorAuto(activity.themeColor(android.R.attr.statusBarColor), false, false)
    activity.setNavigationBarColorAuto(activity.themeColor(android.R.attr.navigationBarColor))
}

fun Activity.showSystemBars() {
    insetsController.show(WindowInsetsCompat.Type.systemBars())
}

/**
 * isTransparent lets the page show through the status bar; fullScreen lays the page out under
 * it. The icons turn dark on a light colour.
 */
fun Activity.setStatusBarColorAuto(@ColorInt color: Int, isTransparent: Boolean, fullScreen: Boolean) {
    // When transparent, the icon shade still comes from color, so pass the colour that shows
    // beneath.
    window.statusBarColor = if (isTransparent) Color.TRANSPARENT else color
    // When fullScreen is false, the content is kept out from under the bars.
    WindowCompat.setDecorFitsSystemWindows(window, !fullScreen)
    insetsController.isAppearanceLightStatusBars = ColorUtils.isColorLight(color)
}

fun Activity.setNavigationBarColorAuto(@ColorInt color: Int) {
    window.navigationBarColor = color
    insetsController.isAppearanceLightNavigationBars = ColorUtils.isColorLight(color)
}

/**
 * Hides the status bar, and the navigation bar too when hideNavigation; a swipe shows them for a
 * moment.
 */
fun Activity.setFullScreen(fullScreen: Boolean, hideNavigation: Boolean) {
    val types = if (hideNavigation) {
        WindowInsetsCompat.Type.systemBars()
    } else {
        WindowInsetsCompat.Type.statusBars()
    }
    if (fullScreen) {
        // The behaviour is set before hiding, so the swipe applies at once.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(types)
    } else {
        // Both bars come back, even if only the status bar was hidden.
        insetsController.show(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.keepScreenOn(on: Boolean) {
    if (on) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun Activity.applySystemUi(hideBars: Boolean) {
    // The status and navigation bars hide or show together.
    setFullScreen(hideBars, hideBars)
}
