/*
 * Slide turn: the neighbour starts one width off on the far side, and both pages move together by
 * one width. For next, the current page goes to -width while the next page comes in from +width.
 */
package app.bellatra.browser.novel.ui.book.read.page.delegate

import app.bellatra.browser.novel.ui.book.read.page.ReadView
import app.bellatra.browser.novel.ui.book.read.page.entities.PageDirection

/** The current page and its neighbour slide side by side. */
class SlidePageDelegate(readView: ReadView) : PageDelegate(readView) {

    override fun onAnimStart(direction: PageDirection, onEnd: () -> Unit) {
        val width = readView.width.toFloat()
        val sign = if (direction == PageDirection.NEXT) -1 else 1
        val other = if (direction == PageDirection.NEXT) readView.nextPage else readView.prevPage
        other.translationX = -sign * width
        other.bringToFront()
        other.animate().translationX(0f).setDuration(ReadView.ANIM_DURATION).start()
        // Only the current page carries the end action; both animations share ANIM_DURATION, so
        // they finish together.
        readView.curPage.animate()
            .translationX(sign * width)
            .setDuration(ReadView.ANIM_DURATION)
            .withEndAction(onEnd)
            .start()
    }

    override fun abortAnim() {
        readView.curPage.animate().cancel()
        readView.nextPage.animate().cancel()
        readView.prevPage.animate().cancel()
        super.abortAnim()
    }
}
