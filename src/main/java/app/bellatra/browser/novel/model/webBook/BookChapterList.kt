package app.bellatra.browser.novel.model.webBook

import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookChapter
import app.bellatra.browser.novel.data.entities.BookSource
import app.bellatra.browser.novel.model.analyzeRule.AnalyzeRule

object BookChapterList {

    /**
     * Reads the chapter list from [body], the page fetched from [baseUrl], with the source's toc
     * rules; chapter urls are made absolute against [baseUrl]. Items without a title or url are
     * skipped. The book's chapter count and latest chapter title are set from the list.
     */
    fun fetchChapters(
        bookSource: BookSource,
        book: Book,
        baseUrl: String,
        redirectUrl: String,
        body: String
    ): List<BookChapter> {
        val tocRule = bookSource.getTocRule()
        val chapterList = ArrayList<BookChapter>()
        val analyzeRule = AnalyzeRule(book, bookSource)
        // With no toc rule the selector is empty, which matches nothing, so the list is empty.
        val elements = analyzeRule.setContent(body, baseUrl).getElements(tocRule?.chapterList ?: "")
        elements.forEach { item ->
            analyzeRule.setContent(item, baseUrl)
            val title = analyzeRule.getString(tocRule?.chapterName)
            val url = analyzeRule.getString(tocRule?.chapterUrl, isUrl = true)
            if (title.isNotEmpty() && url.isNotEmpty()) {
                // index is the count kept so far, so skipped items leave no gaps: 0, 1, 2 and so
                // on.
                chapterList.add(
                    BookChapter(
                        url = url,
                        title = title,
                        baseUrl = baseUrl,
                        bookUrl = book.bookUrl,
                        index = chapterList.size
                    )
                )
            }
        }
        // Only kept chapters are counted. An empty list sets 0 and a null latest title.
        book.totalChapterNum = chapterList.size
        book.latestChapterTitle = chapterList.lastOrNull()?.title
        return chapterList
    }
}
