package app.bellatra.browser.common.lib.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button without the round button: only its text and background show, and the layout's
 * background and text colour selectors mark the checked one.
 */
class ThemeRadioNoButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {

    init {
        // Without a drawable the radio circle is gone.
        buttonDrawable = null
        // The text is centred in the space the circle freed.
        gravity = Gravity.CENTER
    }
}
