package app.bellatra.browser.common.utils.touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

import app.bellatra.browser.common.utils.UIUtils

/**
 * Lets a small view take the touches around it: its parent hands them on through a TouchDelegate.
 */
class TouchDelegateHelper private constructor(private val view: View) {

    companion object {
        private const val EXTRA_DP = 10

        fun of(view: View): TouchDelegateHelper = TouchDelegateHelper(view)
    }

    /**
     * Grows the touch area by 10 dp on each side, once the view has been laid out.
     */
    fun expandTouchArea() {
        // The delegate lives on the parent; without a View parent nothing is done.
        val parent = view.parent as? View ?: return
        // Posted so the hit rect is read after layout; before that it may be empty.
        parent.post {
            val extra = UIUtils.dpToPx(EXTRA_DP)
            val bounds = Rect()
            view.getHitRect(bounds)
            bounds.inset(-extra, -extra)
            // A parent holds one touchDelegate, so this replaces any set for another child.
            parent.touchDelegate = TouchDelegate(bounds, view)
        }
    }
}
