package app.bellatra.browser.common.lib.theme

import android.content.Context
import androidx.core.content.ContextCompat
import app.bellatra.browser.xm.R

/**
 * The app's theme colours. They come from the colour resources, so a night configuration
 * (values-night) gives the night colours.
 */
object ThemeStore {

    /**
     * Follows the night setting of context's configuration.
     */
    fun backgroundColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.background)
    }

    /**
     * Shared by ThemeSeekBar and ThemeSwitch.
     */
    fun accentColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.zero_browser_accent)
    }
}
