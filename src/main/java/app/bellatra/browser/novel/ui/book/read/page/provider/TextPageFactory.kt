/*
 * Maps ReadBook's chapter and page index to the three pages on screen, and moves that index by one
 * page, crossing into the next or previous chapter at the edges. Where a chapter is not laid out
 * yet, a loading page is shown in its place.
 */
package app.bellatra.browser.novel.ui.book.read.page.provider

import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.novel.ui.book.read.page.entities.TextPage
import app.bellatra.browser.xm.R

import splitties.init.appCtx

/**
 * The current page of the open book and its neighbours, across chapter ends.
 */
class TextPageFactory {

    /**
     * A new page is built on each access; its pageSize stays 0, so PageView shows no page number
     * for it.
     */
    private val loadingPage: TextPage
        get() = TextPage(text = appCtx.getString(R.string.data_loading))

    fun hasPrev(): Boolean = ReadBook.durChapterIndex > 0 || ReadBook.durPageIndex > 0

    /**
     * While the current chapter is not yet laid out, the last chapter reports no next page.
     */
    fun hasNext(): Boolean = ReadBook.durChapterIndex < ReadBook.chapterSize - 1 ||
            ReadBook.curTextChapter?.isLastIndex(ReadBook.durPageIndex) == false

    fun moveToNext(): Boolean {
        if (!hasNext()) return false
        val cur = ReadBook.curTextChapter
        // On the last page, for example index 4 of 5 pages, the move goes to the next chapter;
        // otherwise the page index grows by one.
        if (cur == null || cur.isLastIndex(ReadBook.durPageIndex)) {
            ReadBook.moveToNextChapter(false)
        } else {
            ReadBook.setPageIndex(ReadBook.durPageIndex + 1)
        }
        return true
    }

    fun moveToPrev(): Boolean {
        if (!hasPrev()) return false
        if (ReadBook.curTextChapter == null || ReadBook.durPageIndex <= 0) {
            ReadBook.moveToPrevChapter(false)
        } else {
            ReadBook.setPageIndex(ReadBook.durPageIndex - 1)
        }
        return true
    }

    val curPage: TextPage
        get() = ReadBook.curTextChapter?.getPage(ReadBook.durPageIndex) ?: loadingPage

    val nextPage: TextPage
        get() {
            val cur = ReadBook.curTextChapter ?: return loadingPage
            val index = ReadBook.durPageIndex
            if (!cur.isLastIndex(index)) return cur.getPage(index + 1) ?: loadingPage
            return ReadBook.nextTextChapter?.getPage(0) ?: loadingPage
        }

    val prevPage: TextPage
        get() {
            val cur = ReadBook.curTextChapter ?: return loadingPage
            val index = ReadBook.durPageIndex
            if (index > 0) return cur.getPage(index - 1) ?: loadingPage
            // Takes the previous chapter's last page; an empty chapter gives index -1, which
            // getPage turns into null.
            return ReadBook.prevTextChapter?.let { it.getPage(it.pageSize - 1) } ?: loadingPage
        }
}
