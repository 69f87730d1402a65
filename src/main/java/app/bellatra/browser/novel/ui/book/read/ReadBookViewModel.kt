/*
 * Opens a book for the reader inside execute. The book row, its source and the stored chapters
 * come from the database. When no chapters are stored but a source exists, the table of contents
 * is fetched, parsed and inserted. ReadBook is then reset with the book, source and chapters. Only
 * onSuccess marks init finished, refreshes the view and loads content from the stored position;
 * any failure, including a missing book, shows a toast.
 */
package app.bellatra.browser.novel.ui.book.read

import android.app.Application
import android.os.Bundle
import android.widget.Toast

import app.bellatra.browser.common.base.BaseViewModel
import app.bellatra.browser.common.lib.exception.NoStackTraceException
import app.bellatra.browser.common.utils.NovelUtils
import app.bellatra.browser.novel.data.novelDb
import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.novel.model.webBook.BookChapterList
import app.bellatra.browser.xm.R

class ReadBookViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        fun initData(viewModel: ReadBookViewModel, arguments: Bundle?) {
            viewModel.initData(arguments)
        }
    }

    var isInitFinish = false
        private set

    /**
     * Opens the book named by the "bookUrl" argument at its stored position. A book without stored
     * chapters gets its table of contents fetched first.
     */
    fun initData(arguments: Bundle?) {
        val bookUrl = arguments?.getString("bookUrl") ?: return
        // The flag stays false until this load's onSuccess runs.
        isInitFinish = false
        execute {
            val book = novelDb.bookDao.getBook(bookUrl) ?: throw NoStackTraceException("no book $bookUrl")
            val source = novelDb.bookSourceDao.getBookSource(book.origin)
            var chapters = novelDb.bookChapterDao.getChapterList(bookUrl)
            if (chapters.isEmpty() && source != null) {
                val body = NovelUtils.fetchBodyContent(book.tocUrl, book, source)
                // Chapter urls resolve against the toc url, and chapters are indexed from 0 in
                // page order. The chapter count and latest title are set on this Book object only.
                chapters = BookChapterList.fetchChapters(source, book, book.tocUrl, book.bookUrl, body)
                novelDb.bookChapterDao.insert(*chapters.toTypedArray())
            }
            ReadBook.resetData(book, source, chapters)
        }.onSuccess {
            isInitFinish = true
            ReadBook.callBack?.upContent()
            ReadBook.loadContent(resetPageOffset = true) {
                ReadBook.callBack?.onBookLoaded()
            }
        }.onError {
            Toast.makeText(context, R.string.no_book, Toast.LENGTH_SHORT).show()
        }
    }

    /** A jump from the table of contents; Back can return to where it was made. */
    fun openChapter(index: Int, pos: Int) {
        // The current place is stored before ReadBook moves.
        ReadBook.saveCurrentBookProcess()
        ReadBook.openChapter(index, pos)
    }
}
