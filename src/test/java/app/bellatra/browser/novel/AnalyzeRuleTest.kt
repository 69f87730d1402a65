/*
 * Tests AnalyzeRule's rule language against the fixed chapter and book pages from NovelPages: text
 * and attribute reads, resolving relative links, empty results, "||" alternatives, and the rules
 * of the general book source loaded from the app's assets. Each assertion builds its own rule
 * through chapterPage() or bookPage(). Those helpers set the page together with its URL, and that
 * URL is the base that relative links resolve against when getString gets true as its second
 * argument. The chapter-list test also checks the fields that fetchChapters writes back onto the
 * Book it is given.
 */
package app.bellatra.browser.novel

import app.bellatra.browser.novel.NovelPages.BOOK_PAGE
import app.bellatra.browser.novel.NovelPages.BOOK_URL
import app.bellatra.browser.novel.NovelPages.CHAPTER_PAGE
import app.bellatra.browser.novel.NovelPages.CHAPTER_URL
import app.bellatra.browser.novel.NovelPages.OTHER_PAGE
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookSource
import app.bellatra.browser.novel.model.analyzeRule.AnalyzeRule
import app.bellatra.browser.novel.model.webBook.BookChapterList
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class AnalyzeRuleTest {

    /**
     * Returns a new rule each call, so a setContent made inside one assertion cannot carry over
     * into the next.
     */
    private fun chapterPage() = AnalyzeRule(null, null).setContent(CHAPTER_PAGE, CHAPTER_URL)

    private fun bookPage() = AnalyzeRule(null, null).setContent(BOOK_PAGE, BOOK_URL)

    @Test
    fun textRules() {
        // textNodes: one line per <br> or block, indentation trimmed, scripts left out
        assertEquals("他走下山来。\n天色已晚。\n村口有灯。", chapterPage().getString("#content@textNodes"))
        // @text is the default and puts each matched element on its own line
        assertEquals("第二章 山下", chapterPage().getString("h1"))
        // @text over several matches joins them with "\n", so the link that has no href still
        // counts here.
        assertEquals("第一章 上山\n第二章 山下\n第三章 未完\n第四章 归来", bookPage().getString("#list dd a@text"))
    }

    @Test
    fun attributeRules() {
        assertEquals("/cover/12s.jpg", bookPage().getString("#fmimg img@src"))
        assertEquals("/cover/12.jpg", bookPage().getString("meta[property=og:image]@content"))
        // The first matched element that has the attribute; the third link has none
        assertEquals("1.html", bookPage().getString("#list dd a@href"))
        // One rule is kept across the next steps because setContent below swaps its content, and
        // the final read relies on that.
        val rule = AnalyzeRule(null, null)
        rule.setContent(BOOK_PAGE, BOOK_URL)
        // Index 2 is the third matched link, the only one in BOOK_PAGE without an href.
        val third = rule.getElements("#list dd a")[2]
        // With an element as content, a rule made of only "@href" reads that element itself; a
        // missing attribute gives "", not null.
        assertEquals("", rule.setContent(third, BOOK_URL).getString("@href"))
        // The rule still holds the third link from the call above, so @text reads that link's
        // text.
        assertEquals("第三章 未完", rule.getString("@text"))
    }

    @Test
    fun relativeUrlsResolved() {
        // a:eq(1) is the second link in .bottem1, "./"; against CHAPTER_URL ".../book/12/2.html"
        // it resolves to ".../book/12/".
        assertEquals("http://127.0.0.1/book/12/", chapterPage().getString(".bottem1 a:eq(1)@href", true))
        // A root-relative src keeps only the scheme and host of BOOK_URL.
        assertEquals("http://127.0.0.1/cover/12s.jpg", bookPage().getString("#fmimg img@src", true))
        val book = Book(bookUrl = BOOK_URL)
        val source = BookSource(ruleToc = generalSource().getTocRule())
        // The book page HTML is passed in as the body, so no request is made.
        val chapters = BookChapterList.fetchChapters(source, book, BOOK_URL, BOOK_URL, BOOK_PAGE)
        // The link without an href is no chapter; the others keep their order
        assertEquals(
            listOf(
                "http://127.0.0.1/book/12/1.html",
                "http://127.0.0.1/book/12/2.html",
                "http://127.0.0.1/book/12/4.html"
            ),
            chapters.map { it.url }
        )
        // Indexes count only the kept chapters, so 4.html gets 2, not 3.
        assertEquals(listOf(0, 1, 2), chapters.map { it.index })
        assertTrue(chapters.all { it.bookUrl == BOOK_URL })
        // fetchChapters writes the count and the last kept title onto the book it was given.
        assertEquals(3, book.totalChapterNum)
        assertEquals("第四章 归来", book.latestChapterTitle)
    }

    @Test
    fun missingElement() {
        // Each of these cases yields "": no match, a missing attribute, a null rule, a blank rule,
        // and null content.
        assertEquals("", chapterPage().getString("#nothing@text"))
        assertEquals("", chapterPage().getString("#content@data-x"))
        assertEquals("", chapterPage().getString(null))
        assertEquals("", chapterPage().getString(" "))
        assertEquals("", AnalyzeRule(null, null).setContent(null, CHAPTER_URL).getString("h1"))
        assertTrue(chapterPage().getElements("").isEmpty())
        // The chapter page has no #list, so this rule finds nothing there.
        assertTrue(chapterPage().getElements("#list dd a").isEmpty())
        // An alternative that finds nothing hands over to the next one
        assertEquals("第二章 山下", chapterPage().getString("#info h1@text||.bookname h1@text"))
        // .listmain matches nothing on the book page; the second alternative keeps 1.html, 2.html
        // and /book/12/4.html and drops the link without an href, giving 3.
        assertEquals(3, bookPage().getElements(".listmain a||#list dd a[href$=.html]").size)
    }

    @Test
    fun generalSourceReadsChapterPageAndBookPage() {
        val source = generalSource()
        val chapter = chapterPage()
        assertEquals(
            "他走下山来。\n天色已晚。\n村口有灯。",
            chapter.getString(source.getContentRule()?.content)
        )
        // The first link to the table of contents on the page
        assertEquals(BOOK_URL, chapter.getString(source.getContentRule()?.bookMainPageUrl, true))
        val book = bookPage()
        assertEquals("青山记", book.getString(source.getBookInfoRule()?.name))
        // Without true as the second argument the og:image value stays relative.
        assertEquals("/cover/12.jpg", book.getString(source.getBookInfoRule()?.coverUrl))
        // The book page lists the chapters itself
        assertEquals("", book.getString(source.getTocRule()?.realTocUrl))
        // The raw chapterList rule matches all four links; only fetchChapters drops the one
        // without an href.
        assertEquals(4, book.getElements(source.getTocRule()?.chapterList ?: "").size)
    }

    @Test
    fun generalSourceFindsNoChapterTextOnOtherPages() {
        val source = generalSource()
        val other = AnalyzeRule(null, null).setContent(OTHER_PAGE, "http://127.0.0.1/")
        assertEquals("", other.getString(source.getContentRule()?.content))
        // The content rule must find nothing on a book page either, not only on an unrelated page.
        assertEquals("", bookPage().getString(source.getContentRule()?.content))
    }

    /**
     * The path is relative to the working directory, so the tests have to run from the module
     * directory.
     */
    private fun generalSource(): BookSource = Gson().fromJson(
        File("src/main/assets/defaultData/GeneralBookSource.json").readText(),
        BookSource::class.java
    )
}
