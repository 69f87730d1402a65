package app.bellatra.browser.novel.ui.book.read.page.delegate

import android.widget.Toast

import app.bellatra.browser.novel.ui.book.read.page.ReadView
import app.bellatra.browser.novel.ui.book.read.page.entities.PageDirection
import app.bellatra.browser.xm.R

/**
 * Turns the page with an animation; when it ends, the reader moves to the page unless the turn
 * was cancelled.
 */
abstract class PageDelegate(protected val readView: ReadView) {

    var isCancel = false
    var isRunning = false
        private set

    fun keyTurnPage(direction: PageDirection) {
        // A turn asked for while one runs is ignored, not queued.
        if (isRunning || direction == PageDirection.NONE) return
        val factory = readView.pageFactory
        val hasPage = if (direction == PageDirection.NEXT) factory.hasNext() else factory.hasPrev()
        if (!hasPage) {
            val msg = if (direction == PageDirection.NEXT) R.string.no_next_page else R.string.no_prev_page
            Toast.makeText(readView.context, msg, Toast.LENGTH_SHORT).show()
            return
        }
        // Set before the animation so a touch during it can't start a second turn.
        isRunning = true
        onAnimStart(direction) {
            // Cleared before fillPage so upContent there resets the page positions.
            isRunning = false
            if (!isCancel) readView.fillPage(direction)
        }
    }

    /** Runs the animation of a turn to [direction], then [onEnd]. */
    protected abstract fun onAnimStart(direction: PageDirection, onEnd: () -> Unit)

    /** Stops a running turn where it is; the pages go back to their places. */
    open fun abortAnim() {
        // A cancelled ViewPropertyAnimator skips its end action, so the reader stays on the
        // current page; clearing the flag first lets upContent reset the pages.
        isRunning = false
        readView.upContent()
    }

    open fun onDestroy() {
        if (isRunning) abortAnim()
    }
}
