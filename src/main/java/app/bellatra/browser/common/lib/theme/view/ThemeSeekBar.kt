/*
 * Tints the seek bar's progress and thumb with ThemeStore's accent colour as soon as the view is
 * built.
 */
package app.bellatra.browser.common.lib.theme.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import app.bellatra.browser.common.lib.theme.ThemeStore

/**
 * A seek bar drawn in the theme's accent colour.
 */
class ThemeSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    init {
        // Skipped in the layout editor preview, where the tint is not applied.
        if (!isInEditMode) {
            val accent = ColorStateList.valueOf(ThemeStore.accentColor(context))
            progressTintList = accent
            thumbTintList = accent
        }
    }
}
