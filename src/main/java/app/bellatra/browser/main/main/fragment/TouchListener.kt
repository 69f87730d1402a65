package app.bellatra.browser.main.main.fragment

import android.view.MotionEvent
import android.view.View

class TouchListener(
    private val fragment: ZeroBrowserHomeFragment
) : View.OnTouchListener {

    /**
     * A touch on the home page outside the tiles leaves edit mode; the touch itself goes on.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        fragment.onOutsideTouch(event)
        // False leaves the event unconsumed, so scrolling and clicks under it still work.
        return false
    }
}
