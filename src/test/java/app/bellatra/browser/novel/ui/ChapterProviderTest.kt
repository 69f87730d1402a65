package app.bellatra.browser.novel.ui

import app.bellatra.browser.novel.data.entities.BookChapter
import app.bellatra.browser.novel.ui.book.read.page.provider.ChapterProvider

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChapterProviderTest {

    private val chapter = BookChapter(url = "http://localhost/1.html", title = "第一章", bookUrl = "http://localhost/", index = 0)

    @Test
    fun layoutRules() {
        // Every page count and line break below depends on this 320 x 480 view size.
        ChapterProvider.upViewSize(320, 480)

        // A chapter shorter than a page: one page with the title and each non-blank line indented.
        val short = ChapterProvider.getTextChapter(chapter, "甲乙。\n\n  丙丁。", 1)
        assertEquals(1, short.pageSize)
        // The blank line is dropped, and each paragraph's leading spaces become two ideographic
        // spaces.
        assertEquals("第一章\n　　甲乙。\n　　丙丁。\n", short.getPage(0)!!.text)
        // 0 is the title, and the two paragraphs are 1 and 2. The blank line gets no number.
        assertEquals(listOf(0, 1, 2), short.getPage(0)!!.lines.map { it.paragraphNum })

        // A long paragraph goes on over several pages; the pages joined give the text back, every
        // line fits the width and every page the height.
        val paragraph = "字".repeat(6000)
        val long = ChapterProvider.getTextChapter(chapter, paragraph, 1)
        assertTrue(long.pageSize > 1)
        assertEquals("第一章\n　　$paragraph\n", long.pages.joinToString("") { it.text })
        long.pages.flatMap { it.lines }.filter { !it.isTitle }.forEach {
            assertTrue(ChapterProvider.contentPaint.measureText(it.text) <= ChapterProvider.visibleWidth)
            assertTrue(it.lineBottom <= ChapterProvider.visibleHeight)
        }
        // Every page carries the chapter's page count.
        assertEquals(long.pageSize, long.getPage(1)!!.pageSize)

        // A reading position maps to the page that holds it.
        val secondPageStart = long.getReadLength(1)
        assertEquals(0, long.getPageIndexByCharIndex(secondPageStart - 1))
        assertEquals(1, long.getPageIndexByCharIndex(secondPageStart))
        // A position past the end gives the last page.
        assertEquals(long.pageSize - 1, long.getPageIndexByCharIndex(Int.MAX_VALUE))

        // Read aloud marks the whole paragraph at a position, also where it began a page before.
        val page = short.getPage(0)!!
        // Position 5 falls in the first paragraph, so only its line is marked.
        page.upPageAloudSpan(5)
        assertEquals(listOf(false, true, false), page.lines.map { it.isReadAloud })
        // A negative position is in a paragraph that began on the page before. Here that is the
        // long paragraph that fills page 1.
        long.getPage(1)!!.upPageAloudSpan(-10)
        assertTrue(long.getPage(1)!!.lines.all { it.isReadAloud })
    }
}
