package app.bellatra.browser.main.main.fragment

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Action 0 (the footer's window button) opens the window switcher.
 */
class DismissClickListener(
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Same event as the web page footer's window button.
                LiveEventBus.get<Boolean>("open_multi_window").post(true)
            }
        }
    }
}
