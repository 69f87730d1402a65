/*
 * Runs the main activity under Robolectric with read mode on, while a MockWebServer serves
 * BOOK_PAGE at /book/12/ (counting those requests) and CHAPTER_PAGE for every other path.
 * pageFinished() opens a URL through the event bus and then plays the WebView's finished load
 * through its shadow, handing over the HTML. The test checks that a non-chapter page stays in the
 * web view and fetches nothing. It then checks that a chapter page stores a book, a source and
 * chapters and opens the reader at that chapter. The read-mode setting is saved at construction
 * and restored in tearDown, and await() polls while idling the main looper because the work
 * finishes asynchronously.
 */
package app.bellatra.browser.novel

import android.os.Looper
import androidx.fragment.app.Fragment
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.main.fragment.ZeroBrowserMainFragment
import app.bellatra.browser.main.read.fragment.ReadBookFragment
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.novel.NovelPages.BOOK_PAGE
import app.bellatra.browser.novel.NovelPages.CHAPTER_PAGE
import app.bellatra.browser.novel.NovelPages.OTHER_PAGE
import app.bellatra.browser.novel.data.novelDb
import app.bellatra.browser.novel.model.ReadBook
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/** Read mode: a novel chapter page the browser finishes loading becomes a book, served on loopback. */
@RunWith(RobolectricTestRunner::class)
class ReadModeJobTest {

    private val server = MockWebServer()
    private val bookPageRequests = AtomicInteger()
    private lateinit var controller: ActivityController<ZeroBrowserMainActivity>
    /**
     * Saved so tearDown can restore the shared setting for other tests.
     */
    private val readMode = ZeroBrowserSettings.isReadModeEnabled

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Only the book page is counted, so the test can tell whether it was fetched again.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/book/12/" -> MockResponse().setBody(BOOK_PAGE).also { bookPageRequests.incrementAndGet() }
                else -> MockResponse().setBody(CHAPTER_PAGE)
            }
        }
        server.start()
        ZeroBrowserSettings.hidePrivacyDialog()
        ZeroBrowserSettings.isReadModeEnabled = true
        controller = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup()
        // setup() alone may not have added a window yet.
        await { windows().isNotEmpty() }
    }

    @After
    fun tearDown() {
        // The activity may already be destroyed, in which case stopping it again is skipped.
        if (!controller.get().isDestroyed) controller.pause().stop().destroy()
        server.shutdown()
        ZeroBrowserSettings.isReadModeEnabled = readMode
    }

    @Test
    fun chapterPageBecomesAStoredBookAndOpensTheReaderAtItsChapter() {
        val chapterUrl = server.url("/book/12/2.html").toString()
        val bookUrl = server.url("/book/12/").toString()

        pageFinished(server.url("/").toString(), OTHER_PAGE)
        // Gives any background work time to run before checking that nothing happened.
        Thread.sleep(500)
        idle()
        assertTrue(page() is ZeroBrowserWebFragment)
        // The non-chapter page must not trigger a fetch of the book page.
        assertEquals(0, bookPageRequests.get())

        pageFinished(chapterUrl, CHAPTER_PAGE)
        await { page() is ReadBookFragment && ReadBook.curTextChapter?.title == "第二章 山下" }
        val book = novelDb.bookDao.getBook(bookUrl)!!
        assertEquals("青山记", book.name)
        // The href-less link is dropped from the stored list, so 2.html sits at index 1.
        assertEquals(1, book.durChapterIndex)
        assertEquals(1, ReadBook.durChapterIndex)
        // Three stored chapters: 1.html, 2.html and 4.html.
        assertEquals(3, novelDb.bookChapterDao.getChapterList(bookUrl).size)
        assertEquals(bookUrl, novelDb.bookSourceDao.getBookSource(bookUrl)!!.bookSourceUrl)

        // Another page of the stored book: it opens at that page's chapter without fetching the book page again
        controller.get().onBackPressedDispatcher.onBackPressed()
        await { page() is ZeroBrowserWebFragment }
        // The HTML is still CHAPTER_PAGE, whose h1 names the second chapter, yet the expected
        // title is the stored entry for 1.html.
        pageFinished(server.url("/book/12/1.html").toString(), CHAPTER_PAGE)
        await { page() is ReadBookFragment && ReadBook.curTextChapter?.title == "第一章 上山" }
        assertEquals(bookUrl, ReadBook.book!!.bookUrl)
        // Opening the other chapter writes the new position back to the stored book.
        assertEquals(0, novelDb.bookDao.getBook(bookUrl)!!.durChapterIndex)
        // Still one request: the stored book's chapter list is reused.
        assertEquals(1, bookPageRequests.get())
    }

    /** Opens the url in the window and finishes its load as the WebView does: the page's HTML as a JSON string. */
    private fun pageFinished(url: String, html: String) {
        // Opens the URL in the current window.
        LiveEventBus.get<String>("open_web_page_url").post(url)
        idle()
        val webView = (page() as ZeroBrowserWebFragment).binding.webView
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        // evaluateJavascript delivers a string result JSON-quoted, so the HTML is quoted the same
        // way.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html))
    }

    private fun windows() = controller.get().supportFragmentManager.fragments.filterIsInstance<ZeroBrowserMainFragment>()

    /**
     * Finds the visible window, then its visible child page.
     */
    private fun page(): Fragment = windows().single { !it.isHidden }.childFragmentManager.fragments.single { !it.isHidden }

    /**
     * Runs main-looper tasks due within the next second.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun await(condition: () -> Boolean) {
        // Each await allows up to 10 seconds before failing with "timed out".
        val end = System.currentTimeMillis() + 10_000
        idle()
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            // Sleeping lets background threads progress, and idling runs whatever they posted to
            // the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
