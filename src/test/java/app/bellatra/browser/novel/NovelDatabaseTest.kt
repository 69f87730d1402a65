/*
 * Tests the Room DAOs of NovelDatabase against an in-memory database, with Robolectric supplying
 * the Application context. open() builds a new database before each test and close() drops it
 * afterwards, so no rows carry over between tests. One test round-trips a book, its source and its
 * chapters, then updates the book. The other checks that read history is ordered newest first,
 * keeps one row per book URL, and can be deleted one record at a time or all at once.
 */
package app.bellatra.browser.novel

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.bellatra.browser.novel.data.NovelDatabase
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookChapter
import app.bellatra.browser.novel.data.entities.BookSource
import app.bellatra.browser.novel.data.entities.ReadRecord
import app.bellatra.browser.novel.data.entities.rule.ContentRule
import app.bellatra.browser.novel.data.entities.rule.TocRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NovelDatabaseTest {
    private lateinit var db: NovelDatabase

    @Before
    fun open() {
        // Room refuses queries on the main thread unless this is allowed, and the DAO calls here
        // run directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(
            RuntimeEnvironment.getApplication(),
            NovelDatabase::class.java
        ).allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun readModeStoresBookSourceAndChapters() {
        val book = Book(
            bookUrl = "http://127.0.0.1/book/12/", tocUrl = "http://127.0.0.1/book/12/",
            origin = "http://127.0.0.1/book/12/", name = "青山记", coverUrl = "http://127.0.0.1/c.jpg",
            type = 8, durChapterIndex = 1, readConfig = Book.ReadConfig(pageAnim = 3)
        )
        db.bookDao.insert(book)
        val source = BookSource(
            bookSourceUrl = book.bookUrl,
            ruleContent = ContentRule(content = "#content@textNodes"),
            ruleToc = TocRule(chapterList = "#list dd a", chapterName = "@text", chapterUrl = "@href")
        )
        db.bookSourceDao.insert(source)
        // The chapters are inserted out of order on purpose; the check below shows getChapterList
        // returns them sorted by index.
        db.bookChapterDao.insert(
            BookChapter("http://127.0.0.1/book/12/2.html", "第二章", book.bookUrl, book.bookUrl, 1),
            BookChapter("http://127.0.0.1/book/12/1.html", "第一章", book.bookUrl, book.bookUrl, 0)
        )

        // The stored row must compare equal to the inserted book, readConfig included.
        assertEquals(book, db.bookDao.getBook(book.bookUrl))
        // With only one book stored, the last-read book is that one.
        assertEquals(book, db.bookDao.getLastReadBook())
        // The source is keyed by bookSourceUrl, set here to the book URL.
        assertEquals(source, db.bookSourceDao.getBookSource(book.bookUrl))
        assertEquals(listOf("第一章", "第二章"), db.bookChapterDao.getChapterList(book.bookUrl).map { it.title })

        // save() of a stored book rewrites its row
        book.durChapterIndex = 0
        db.bookDao.update(book)
        assertEquals(0, db.bookDao.getBook(book.bookUrl)?.durChapterIndex)
        // An unknown URL gives null, not an error.
        assertNull(db.bookDao.getBook("http://127.0.0.1/book/13/"))
    }

    @Test
    fun readHistoryNewestFirstOneRowPerBook() {
        val a = ReadRecord("http://127.0.0.1/a/", "甲", null, 1000L)
        val b = ReadRecord("http://127.0.0.1/b/", "乙", "http://127.0.0.1/b.jpg", 2000L)
        db.readRecordDao.insert(a, b)
        // A second insert with the same bookUrl replaces the row: the checks below see one row for
        // this book, now with lastRead 3000.
        db.readRecordDao.insert(a.copy(lastRead = 3000L))
        // The newest first order puts this book ahead of the 2000 record.
        assertEquals(
            listOf("甲", "乙"),
            db.readRecordDao.getAllReadHistoryByTime().blockingGet().map { it.bookName }
        )

        // delete returns a Completable, and blockingAwait waits for it to finish before the next
        // query.
        db.readRecordDao.delete(b).blockingAwait()
        assertEquals(listOf(a.bookUrl), db.readRecordDao.getAllReadHistoryByTime().blockingGet().map { it.bookUrl })
        // delete() with no records clears the whole table.
        db.readRecordDao.delete().blockingAwait()
        assertTrue(db.readRecordDao.getAllReadHistoryByTime().blockingGet().isEmpty())
    }
}
