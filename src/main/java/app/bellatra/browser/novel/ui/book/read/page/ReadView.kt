/*
 * Hosts three PageViews stacked in one frame and turns between them. Touch handling chooses
 * between the menu, text selection and a turn; a PageDelegate animates the turn, and when it ends,
 * fillPage moves the TextPageFactory and upContent refills all three pages. The factory reads its
 * position from ReadBook, so each refill shows the position after the move. A turn can start only
 * while no delegate animation is running, and upContent also checks this before snapping the views
 * back.
 */
package app.bellatra.browser.novel.ui.book.read.page

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.novel.ui.book.read.page.delegate.CoverPageDelegate
import app.bellatra.browser.novel.ui.book.read.page.delegate.NoAnimPageDelegate
import app.bellatra.browser.novel.ui.book.read.page.delegate.PageDelegate
import app.bellatra.browser.novel.ui.book.read.page.delegate.SlidePageDelegate
import app.bellatra.browser.novel.ui.book.read.page.entities.PageDirection
import app.bellatra.browser.novel.ui.book.read.page.entities.TextPage
import app.bellatra.browser.novel.ui.book.read.page.provider.TextPageFactory

import kotlin.math.abs

/**
 * The reader's page area: the current page over its neighbours. A tap on the left or right third
 * turns the page, in the middle opens the menu; a swipe turns the page its way; a long press
 * selects text when selection is on.
 */
class ReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val ANIM_DURATION = 300L
    }

    var callBack: CallBack? = null
        private set
    val prevPage = PageView(context)
    val nextPage = PageView(context)
    val curPage = PageView(context)
    /**
     * The pages are added in this order, so curPage ends up on top; the delegates use bringToFront
     * to change the stacking.
     */
    private val pages = listOf(prevPage, nextPage, curPage)
    val pageFactory = TextPageFactory()
    var pageDelegate: PageDelegate? = null
        private set
    val autoPager = AutoPager(this)
    val isAutoPage: Boolean get() = autoPager.isRunning

    /** The whole page is visible, so speech starts at its top. */
    val curPagePosition: Int get() = 0

    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var isMove = false
    private var isLongPress = false
    /**
     * Fires only if the finger stays down past the long-press timeout without moving; a true
     * result from selectText makes the following ACTION_UP do nothing.
     */
    private val longPressRunnable = Runnable {
        isLongPress = curPage.contentTextView.selectText(startY)
    }

    init {
        pages.forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        upPageAnim()
    }

    fun setCallBacks(callBack: CallBack, contentCallBack: ContentTextView.CallBack) {
        this.callBack = callBack
        pages.forEach { it.contentTextView.callBack = contentCallBack }
    }

    fun upPageAnim() {
        // The old delegate is destroyed first, so a turn still running is aborted and the pages
        // reset. A setting of 0 or 2 gives the cover animation, 1 the slide, and any other value
        // no animation.
        pageDelegate?.onDestroy()
        pageDelegate = when (ReadBook.pageAnim()) {
            0, 2 -> CoverPageDelegate(this)
            1 -> SlidePageDelegate(this)
            else -> NoAnimPageDelegate(this)
        }
    }

    /** Shows the page factory's pages, each back in its place. */
    fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true) {
        curPage.setContent(pageFactory.curPage)
        prevPage.setContent(pageFactory.prevPage)
        nextPage.setContent(pageFactory.nextPage)
        // During a turn the views keep their animated offsets. A delegate clears isRunning before
        // calling fillPage, so the reset does happen once the turn ends.
        if (pageDelegate?.isRunning != true) {
            pages.forEach { it.translationX = 0f }
            curPage.bringToFront()
        }
    }

    /** The turn has ended: the reader moves to the page. */
    fun fillPage(direction: PageDirection) {
        when (direction) {
            PageDirection.NEXT -> pageFactory.moveToNext()
            PageDirection.PREV -> pageFactory.moveToPrev()
            PageDirection.NONE -> Unit
        }
        upContent()
    }

    fun canTurnPage(): Boolean = pageDelegate?.isRunning != true

    fun onLayoutPageCompleted(index: Int, page: TextPage) {
        // Only pages within one of the current index appear in the three views: laying out page 6
        // with durPageIndex 5 triggers a refresh, page 8 does not. The refresh is posted to the
        // view's message queue.
        if (abs(index - ReadBook.durPageIndex) <= 1) {
            post { upContent(resetPageOffset = false) }
        }
    }

    fun upBg() {
        pages.forEach { it.upBg() }
    }

    fun upBgAlpha() {
        pages.forEach { it.upBgAlpha() }
    }

    fun invalidateTextPage() {
        pages.forEach { it.contentTextView.invalidate() }
    }

    /** Speech starts: a running turn ends where it is. */
    fun prepareAloud() {
        if (pageDelegate?.isRunning == true) pageDelegate?.abortAnim()
    }

    fun onDestroy() {
        autoPager.stop()
        pageDelegate?.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Every touch counts as activity for the screen timeout, and auto paging pauses
                // for the length of the gesture.
                callBack?.postScreenOff()
                if (isAutoPage) callBack?.pauseAutoPage()
                startX = event.x
                startY = event.y
                isMove = false
                isLongPress = false
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the finger passes the touch slop on either axis, the gesture is a move and
                // can no longer become a long press.
                if (!isMove && (abs(event.x - startX) > slop || abs(event.y - startY) > slop)) {
                    isMove = true
                    removeCallbacks(longPressRunnable)
                }
            }
            MotionEvent.ACTION_UP -> {
                removeCallbacks(longPressRunnable)
                if (isAutoPage) callBack?.resumeAutoPage()
                val dx = event.x - startX
                // At width 1080, a swipe with dx -200 turns to the next page, a tap at x 500 falls
                // in 360..720 and opens the menu, and a tap at x 300 turns back. A mostly vertical
                // move does nothing, and while auto paging every tap opens the menu.
                when {
                    isLongPress -> Unit
                    isMove && abs(dx) > slop -> turnPage(if (dx < 0) PageDirection.NEXT else PageDirection.PREV)
                    isMove -> Unit
                    isAutoPage || event.x in width / 3f..width * 2 / 3f -> callBack?.showMenu()
                    event.x < width / 3f -> turnPage(PageDirection.PREV)
                    else -> turnPage(PageDirection.NEXT)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longPressRunnable)
                if (isAutoPage) callBack?.resumeAutoPage()
            }
        }
        return true
    }

    private fun turnPage(direction: PageDirection) {
        // Clears any earlier cancel flag, so the end of this turn moves the reader.
        pageDelegate?.isCancel = false
        pageDelegate?.keyTurnPage(direction)
    }

    interface CallBack {

        fun showMenu()

        fun postScreenOff()

        fun stopAutoPage()

        fun pauseAutoPage()

        fun resumeAutoPage()
    }
}
