package app.bellatra.browser.novel.ui.book.read.page.provider

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue

import app.bellatra.browser.novel.data.entities.BookChapter
import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.ui.book.read.page.entities.TextChapter
import app.bellatra.browser.novel.ui.book.read.page.entities.TextLine
import app.bellatra.browser.novel.ui.book.read.page.entities.TextPage

import com.jeremyliao.liveeventbus.LiveEventBus

import splitties.init.appCtx

/**
 * Lays a chapter's text out into pages for the text area's size and the reading style.
 */
object ChapterProvider {

    private const val INDENT = "　　"

    var viewWidth = 0
        private set
    var viewHeight = 0
        private set
    var paddingLeft = 0
        private set
    var paddingTop = 0
        private set
    var visibleWidth = 0
        private set
    var visibleHeight = 0
        private set

    var contentPaint = TextPaint()
        private set
    var titlePaint = TextPaint()
        private set
    var aloudPaint = TextPaint()
        private set

    init {
        // Until the page view has been measured, the screen stands in for it.
        val dm = appCtx.resources.displayMetrics
        viewWidth = dm.widthPixels
        viewHeight = dm.heightPixels
        upStyle()
    }

    /** Paints from the reading style. */
    fun upStyle() {
        val dm = appCtx.resources.displayMetrics
        contentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ReadBookConfig.textSize.toFloat(), dm)
            letterSpacing = ReadBookConfig.letterSpacing / 100f
            color = ReadBookConfig.textColor
        }
        titlePaint = TextPaint(contentPaint).apply {
            textSize = contentPaint.textSize * 1.2f
            typeface = Typeface.DEFAULT_BOLD
        }
        aloudPaint = TextPaint(contentPaint).apply {
            color = 0xFFE0532F.toInt()
        }
        upLayout()
    }

    /** The text area inside the page's margins. */
    fun upLayout() {
        val margin = (16 * appCtx.resources.displayMetrics.density).toInt()
        paddingLeft = margin
        paddingTop = margin / 2
        visibleWidth = (viewWidth - 2 * paddingLeft).coerceAtLeast(1)
        visibleHeight = (viewHeight - 2 * paddingTop).coerceAtLeast(1)
    }

    /** Takes the text view's size; a change lays the open chapter out again. */
    fun upViewSize(width: Int, height: Int) {
        if (width > 0 && height > 0 && (width != viewWidth || height != viewHeight)) {
            viewWidth = width
            viewHeight = height
            upLayout()
            LiveEventBus.get<Array<Int>>("upConfig").post(arrayOf(5))
        }
    }

    /**
     * The title, then each non-blank line of [content] as an indented paragraph, broken into lines
     * that fit the width and into pages that fit the height.
     */
    fun getTextChapter(
        chapter: BookChapter,
        content: String,
        chaptersSize: Int,
        listener: LayoutProgressListener? = null
    ): TextChapter {
        val title = chapter.title ?: ""
        val paragraphs = listOf(title) + content.lines().map { it.trim() }.filter { it.isNotEmpty() }.map { INDENT + it }
        val pages = arrayListOf<TextPage>()
        var lines = arrayListOf<TextLine>()
        val pageText = StringBuilder()
        var y = 0f
        fun addPage() {
            val page = TextPage(pages.size, pageText.toString(), title, lines, chapter.index, chaptersSize)
            pages.add(page)
            listener?.onLayoutPageCompleted(page.index, page)
            lines = arrayListOf()
            pageText.clear()
            y = 0f
        }
        try {
            paragraphs.forEachIndexed { num, paragraph ->
                val isTitle = num == 0
                val paint = if (isTitle) titlePaint else contentPaint
                val textHeight = textHeight(paint)
                val lineHeight = textHeight * (1 + ReadBookConfig.lineSpacingExtra / 10f)
                var start = 0
                while (start < paragraph.length) {
                    if (y + textHeight > visibleHeight && lines.isNotEmpty()) addPage()
                    val end = lineEnd(paint, paragraph, start)
                    val paragraphEnd = end >= paragraph.length
                    lines.add(
                        TextLine(
                            paragraph.substring(start, end), y, y - paint.fontMetrics.ascent, y + textHeight,
                            pageText.length, num, isTitle, paragraphEnd
                        )
                    )
                    pageText.append(paragraph, start, end)
                    if (paragraphEnd) pageText.append('\n')
                    y += lineHeight
                    start = end
                }
                y += if (isTitle) textHeight else textHeight * ReadBookConfig.paragraphSpacing / 10f
            }
            if (lines.isNotEmpty() || pages.isEmpty()) addPage()
            pages.forEach { it.pageSize = pages.size }
            listener?.onLayoutCompleted()
        } catch (e: Exception) {
            listener?.onLayoutException(e)
            throw e
        }
        return TextChapter(chapter.index, title, pages, chaptersSize)
    }

    /** A chapter of one page that only shows [msg]. */
    fun getMsgChapter(chapter: BookChapter, msg: String, chaptersSize: Int): TextChapter {
        val title = chapter.title ?: ""
        val page = TextPage(0, msg, title, emptyList(), chapter.index, chaptersSize).apply { pageSize = 1 }
        return TextChapter(chapter.index, title, listOf(page), chaptersSize)
    }

    /** The end of the longest line from [start] that fits the width; at least one character. */
    private fun lineEnd(paint: Paint, text: String, start: Int): Int {
        var low = start + 1
        var high = text.length
        while (low < high) {
            val mid = (low + high + 1) / 2
            if (paint.measureText(text, start, mid) <= visibleWidth) low = mid else high = mid - 1
        }
        return low
    }

    /** A paint's line height; the text size where the font gives none. */
    private fun textHeight(paint: Paint): Float {
        val fm = paint.fontMetrics
        return (fm.descent - fm.ascent).takeIf { it > 0 } ?: paint.textSize
    }
}
