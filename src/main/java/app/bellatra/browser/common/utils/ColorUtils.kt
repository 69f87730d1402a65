package app.bellatra.browser.common.utils

import androidx.annotation.ColorInt

object ColorUtils {

    /**
     * True when dark text reads better on this colour.
     */
    fun isColorLight(@ColorInt color: Int): Boolean {
        // Luminance runs from 0 to 1: white is 1.0 and counts as light, black is 0.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) >= 0.5
    }
}
