package app.bellatra.browser.common.lib.theme

import android.content.Context
import androidx.core.content.ContextCompat
import app.bellatra.browser.xm.R

/**
 * Reads the colour from context's configuration, night or day.
 */
fun getBackgroundColor(context: Context): Int {
    return ThemeStore.backgroundColor(context)
}

/**
 * Dark text on a light background, light text on a dark one.
 */
fun getPrimaryTextColor(context: Context, isLight: Boolean): Int {
    // The colour resource is chosen by isLight, and context decides its night variant.
    return ContextCompat.getColor(
        context,
        if (isLight) R.color.zero_browser_text_primary else R.color.zero_browser_text_primary_on_dark
    )
}
