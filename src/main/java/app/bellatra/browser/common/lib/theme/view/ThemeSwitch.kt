/*
 * Tints the switch when it is built. The thumb is the accent colour when checked and light grey
 * otherwise, and the track is the accent at half alpha or grey.
 */
package app.bellatra.browser.common.lib.theme.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import app.bellatra.browser.common.lib.theme.ThemeStore

/**
 * A switch whose "on" state is drawn in the theme's accent colour.
 */
class ThemeSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    init {
        if (!isInEditMode) {
            val accent = ThemeStore.accentColor(context)
            // A state list takes the first entry that matches, so the checked set must come before
            // the empty catch-all.
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            thumbTintList = ColorStateList(states, intArrayOf(accent, Color.LTGRAY))
            // Alpha 0x80 is 128 of 255, about half opacity.
            trackTintList = ColorStateList(
                states,
                intArrayOf(ColorUtils.setAlphaComponent(accent, 0x80), Color.GRAY)
            )
        }
    }
}
