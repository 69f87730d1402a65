package app.bellatra.browser.novel.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A header or footer tip of the book page; it shows a text, or the battery level.
 */
class BatteryView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setBattery(battery: Int) {
        text = "$battery%"
    }
}
