/*
 * Draws one TextPage with ChapterProvider's shared paddings and paints, and passes each new view
 * size to ChapterProvider. A page with no lines shows its text as one centered line. Touches are
 * copied, shifted by this view's offset inside ReadView and handed to the callback. The view
 * consumes every touch while a callback is set.
 */
package app.bellatra.browser.novel.ui.book.read.page

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.bellatra.browser.novel.ui.book.read.page.delegate.PageDelegate
import app.bellatra.browser.novel.ui.book.read.page.entities.TextPage
import app.bellatra.browser.novel.ui.book.read.page.provider.ChapterProvider
import app.bellatra.browser.novel.ui.book.read.page.provider.TextPageFactory

/**
 * Draws a page's lines with the provider's paints. Touches go to the reader in ReadView's
 * coordinates.
 */
class ContentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var textPage: TextPage = TextPage()
        private set
    var callBack: CallBack? = null
    /** While on, a long press selects the paragraph under the finger and copies it. */
    var selectAble = false
        set(value) {
            field = value
            // Turning selection off clears any highlight left from a long press.
            if (!value) {
                textPage.lines.forEach { it.isSelected = false }
                invalidate()
            }
        }
    private val selectPaint = Paint().apply { color = 0x4D3F8EFC }

    fun setContent(textPage: TextPage) {
        this.textPage = textPage
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ChapterProvider.upViewSize(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = ChapterProvider.paddingLeft.toFloat()
        val top = ChapterProvider.paddingTop.toFloat()
        if (textPage.lines.isEmpty()) {
            val paint = ChapterProvider.contentPaint
            // Centered, but never left of the padding; for example, width 1000 and text width 400
            // give x = 300. The baseline sits at mid-height.
            val x = ((width - paint.measureText(textPage.text)) / 2).coerceAtLeast(left)
            canvas.drawText(textPage.text, x, height / 2f, paint)
            return
        }
        textPage.lines.forEach { line ->
            if (line.isSelected) {
                canvas.drawRect(left, top + line.lineTop, width - left, top + line.lineBottom, selectPaint)
            }
            // Read-aloud wins over title, so a title being spoken uses aloudPaint.
            val paint = when {
                line.isReadAloud -> ChapterProvider.aloudPaint
                line.isTitle -> ChapterProvider.titlePaint
                else -> ChapterProvider.contentPaint
            }
            canvas.drawText(line.text, left, top + line.lineBase, paint)
        }
    }

    /** Selects the paragraph at [y] (in ReadView) and puts its text on the clipboard. */
    fun selectText(y: Float): Boolean {
        if (!selectAble) return false
        // Removing this view's offset and the top padding puts y in the lines' own space. The
        // first line whose bottom lies below that point is hit; a point below every line selects
        // nothing.
        val lineY = y - offsetInReadView().second - ChapterProvider.paddingTop
        val line = textPage.lines.firstOrNull { lineY < it.lineBottom } ?: return false
        val paragraph = textPage.lines.filter { it.paragraphNum == line.paragraphNum }
        // Lines of that paragraph are marked and all others unmarked, so only one paragraph shows
        // as selected.
        textPage.lines.forEach { it.isSelected = it.paragraphNum == line.paragraphNum }
        invalidate()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText(null, paragraph.joinToString("") { it.text }.trim()))
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val callBack = callBack ?: return super.onTouchEvent(event)
        // A copy is shifted so the callback gets ReadView coordinates; the original event is left
        // unchanged and the copy is recycled after use.
        val readViewEvent = MotionEvent.obtain(event)
        val (x, y) = offsetInReadView()
        readViewEvent.offsetLocation(x, y)
        callBack.onTouch(readViewEvent)
        readViewEvent.recycle()
        return true
    }

    /** This view's top left in ReadView's coordinates. */
    private fun offsetInReadView(): Pair<Float, Float> {
        var x = 0f
        var y = 0f
        var view: View = this
        // Left and top offsets are summed up the parent chain up to ReadView. If the chain ends
        // first, the sum so far is returned.
        while (view !is ReadView) {
            x += view.left
            y += view.top
            view = view.parent as? View ?: break
        }
        return x to y
    }

    interface CallBack {

        fun getPageFactory(): TextPageFactory

        fun getPageDelegate(): PageDelegate?

        fun onTouch(event: MotionEvent)
    }
}
