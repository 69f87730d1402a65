/*
 * Drives timed page turns through one Runnable posted on the ReadView. start and resume schedule
 * it, and pause and stop remove it. Each run turns a page and reschedules itself; when the factory
 * has no next page, it asks the callback to stop. resume does nothing unless the pager was started
 * and paused.
 */
package app.bellatra.browser.novel.ui.book.read.page

import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.ui.book.read.page.entities.PageDirection

/**
 * Turns to the next page every [ReadBookConfig.autoReadSpeed] seconds; stops at the book's end.
 */
class AutoPager(private val readView: ReadView) {

    var isRunning = false
        private set
    private var isPausing = false

    private val turnRunnable = Runnable {
        if (!isRunning || isPausing) return@Runnable
        if (readView.pageFactory.hasNext()) {
            readView.pageDelegate?.keyTurnPage(PageDirection.NEXT)
            schedule()
        } else {
            readView.callBack?.stopAutoPage()
        }
    }

    private fun schedule() {
        // Removing first keeps at most one turn pending, however often schedule runs.
        readView.removeCallbacks(turnRunnable)
        readView.postDelayed(turnRunnable, ReadBookConfig.autoReadSpeed * 1000L)
    }

    fun start() {
        isRunning = true
        isPausing = false
        schedule()
    }

    fun pause() {
        isPausing = true
        readView.removeCallbacks(turnRunnable)
    }

    fun resume() {
        if (isRunning && isPausing) {
            isPausing = false
            schedule()
        }
    }

    fun stop() {
        isRunning = false
        isPausing = false
        readView.removeCallbacks(turnRunnable)
    }
}
