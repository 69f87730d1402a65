/*
 * Cover-style turn: for next, the current page slides left off the screen; for previous, the
 * previous page is placed one width to the left, raised to the top and slid back to zero.
 */
package app.bellatra.browser.novel.ui.book.read.page.delegate

import app.bellatra.browser.novel.ui.book.read.page.ReadView
import app.bellatra.browser.novel.ui.book.read.page.entities.PageDirection

/** The current page slides off over the next one; the previous page slides in over the current. */
class CoverPageDelegate(readView: ReadView) : PageDelegate(readView) {

    override fun onAnimStart(direction: PageDirection, onEnd: () -> Unit) {
        val width = readView.width.toFloat()
        val page = if (direction == PageDirection.NEXT) {
            readView.curPage
        } else {
            readView.prevPage.apply {
                translationX = -width
                bringToFront()
            }
        }
        page.animate()
            .translationX(if (direction == PageDirection.NEXT) -width else 0f)
            .setDuration(ReadView.ANIM_DURATION)
            .withEndAction(onEnd)
            .start()
    }

    override fun abortAnim() {
        // Cancelling skips the end action, so the turn never reaches fillPage; the base class then
        // resets the pages.
        readView.curPage.animate().cancel()
        readView.prevPage.animate().cancel()
        super.abortAnim()
    }
}
