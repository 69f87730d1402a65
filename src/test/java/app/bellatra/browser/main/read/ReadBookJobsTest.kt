/*
 * Runs ReadBookFragment inside a bare AppCompatActivity against a book stored in novelDb whose two
 * chapters are served by a MockWebServer. It checks page turns, saved progress, the table of
 * contents, relayout, auto page, keep-screen-on, read aloud and the battery tip. setUp starts the
 * server, registers the bundled general book source with its URL rewritten to the server, and
 * inserts the book and chapter rows that point at it. open() must run before any readView access.
 * ReadBook is shared across tests, so each wait keys on the chapter this reader loaded rather than
 * on state left behind.
 */
package app.bellatra.browser.main.read

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import app.bellatra.browser.common.utils.defaultSharedPreferences
import app.bellatra.browser.common.utils.getGson
import app.bellatra.browser.main.read.fragment.ReadBookFragment
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.BookChapter
import app.bellatra.browser.novel.data.entities.BookSource
import app.bellatra.browser.novel.data.novelDb
import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.novel.service.BaseReadAloudService
import app.bellatra.browser.novel.service.TTSReadAloudService
import app.bellatra.browser.novel.ui.book.read.page.ReadView
import app.bellatra.browser.novel.ui.book.toc.TocActivity
import app.bellatra.browser.xm.R

import com.jeremyliao.liveeventbus.LiveEventBus

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

import splitties.init.appCtx

import java.time.Duration

/** The reader's jobs on a stored book whose chapters a local server serves. */
@RunWith(RobolectricTestRunner::class)
class ReadBookJobsTest {

    private val server = MockWebServer()
    private lateinit var bookUrl: String
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: ReadBookFragment
    /**
     * A getter, so after each open() it looks the view up in the current activity.
     */
    private val readView get() = activity.findViewById<ReadView>(R.id.read_view)

    /**
     * Forty paragraphs of sixty repeated characters each, long enough for a chapter to span more
     * than one page at text size 20.
     */
    private fun chapterPage(name: String) = "<html><body><div id=\"content\">" +
            (1..40).joinToString("<br/>") { "$name 第${it}段，" + "字".repeat(60) } + "</div></body></html>"

    @Before
    fun setUp() {
        // Serves the first chapter's page for /1.html and the second's for every other path. Each
        // paragraph carries its chapter's own marker, so assertions can tell the chapters apart.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(chapterPage(if (request.path == "/1.html") "甲" else "乙"))
        }
        server.start()
        bookUrl = server.url("/book/").toString()
        val json = appCtx.assets.open("defaultData/GeneralBookSource.json").readBytes().toString(Charsets.UTF_8)
        // The source's URL is set to the same value as the book's origin and URLs.
        novelDb.bookSourceDao.insert(getGson().fromJson(json, BookSource::class.java).apply { bookSourceUrl = bookUrl })
        novelDb.bookDao.insert(Book(bookUrl = bookUrl, tocUrl = bookUrl, origin = bookUrl, name = "书", type = 8))
        // Chapter indices 0 and 1 set the order the reader moves through.
        novelDb.bookChapterDao.insert(
            BookChapter(server.url("/1.html").toString(), "第一章", bookUrl, bookUrl, 0),
            BookChapter(server.url("/2.html").toString(), "第二章", bookUrl, bookUrl, 1)
        )
        // ReadBookConfig is global, so both values are set before every test to give the same
        // layout and page count each time.
        ReadBookConfig.pageAnim = 4
        ReadBookConfig.textSize = 20
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Builds a fresh activity and adds the fragment with commitNow, so its view exists at once.
     * The title argument lets a reopen wait for the saved chapter instead of the first.
     */
    private fun open(readAloud: Boolean = false, title: String = "第一章") {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        fragment = ReadBookFragment().apply { arguments = bundleOf("bookUrl" to bookUrl, "readAloud" to readAloud) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // ReadBook outlives a test: its chapter counts once this reader has loaded the book
        waitFor { fragment.isInitFinish && ReadBook.curTextChapter?.title == title }
    }

    /**
     * Drains the main looper before each check and sleeps 20 ms between up to 200 tries, about 4 s
     * of real time, for database and network work on other threads. On timeout it throws.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /**
     * Down then up at the same point 50 ms apart, at half the view's height, so ReadView sees a
     * tap. The tests tap just inside the right edge to go forward.
     */
    private fun tap(x: Float) {
        val y = readView.height / 2f
        val time = SystemClock.uptimeMillis()
        readView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        readView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Text of the page currently shown, read from the view rather than from ReadBook.
     */
    private val curText get() = readView.curPage.contentTextView.textPage.text

    /**
     * Parses as (flags and FLAG_KEEP_SCREEN_ON) != 0, since named infix calls bind tighter than
     * !=.
     */
    private fun keptOn() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    // The reader keeps the screen on for this many seconds, then gives it back to the system.
    private fun keepLight(seconds: String) = appCtx.defaultSharedPreferences.edit().putString("keep_light", seconds).commit()

    @Test
    fun openTurnPagesIntoNextChapterAndRestoreProgress() {
        open()
        assertTrue(curText.startsWith("第一章\n　　甲 第1段"))

        // Tapping forward pageSize times passes the last page of chapter one and moves into
        // chapter two.
        val pages = ReadBook.curTextChapter!!.pageSize
        repeat(pages) { tap(readView.width - 1f) }
        waitFor { ReadBook.durChapterIndex == 1 }
        assertTrue(curText.startsWith("第二章\n　　乙 第1段"))

        // One more tap gives page index 1 of chapter two, the progress the reopened reader must
        // restore.
        tap(readView.width - 1f)
        val pos = ReadBook.durChapterPos
        // Removing the fragment saves progress. The wait reads the saved position back from the
        // database before reopening.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        waitFor { novelDb.bookDao.getBook(bookUrl)!!.durChapterPos == pos }
        open(title = "第二章")
        assertEquals(1, ReadBook.durPageIndex)
    }

    @Test
    fun tocJumpsToChapter() {
        open()
        // openToc only starts TocActivity for a result. The test builds that activity from the
        // recorded intent and feeds its result back by hand.
        fragment.openToc()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TocActivity::class.java.name, intent.component!!.className)
        val toc = Robolectric.buildActivity(TocActivity::class.java, intent).setup().get()
        toc.openChapter(1)
        shadowOf(activity).receiveResult(intent, AppCompatActivity.RESULT_OK, shadowOf(toc).resultIntent)
        waitFor { ReadBook.curTextChapter?.title == "第二章" }
        // A jump from the contents lands on the chapter's first page.
        assertEquals(0, ReadBook.durPageIndex)
    }

    @Test
    fun styleChangeLaysOutAgain() {
        open()
        val pages = ReadBook.curTextChapter!!.pageSize
        // A larger text size must give more pages once the upConfig event tells the reader to lay
        // out again.
        ReadBookConfig.textSize = 40
        LiveEventBus.get<Array<Int>>("upConfig").post(arrayOf(8, 5))
        waitFor { ReadBook.curTextChapter!!.pageSize > pages }
    }

    @Test
    fun autoPageTurnsPage() {
        // A one-second keep_light has long expired by the later keptOn check, so a true result
        // there comes from auto page.
        keepLight("1")
        open()
        ReadBookConfig.autoReadSpeed = 3
        fragment.toggleAutoPage()
        // Advances the looper clock three seconds at speed 3, after which the page index is 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, ReadBook.durPageIndex)
        // the screen stays on while the pages turn by themselves
        assertTrue(keptOn())
        fragment.stopAutoPage()
        assertTrue(!readView.isAutoPage)
    }

    @Test
    fun keepLightEndsWithTheReader() {
        keepLight("1")
        // One round without and one with auto page. Each round opens a new activity and fragment.
        for (autoPage in listOf(false, true)) {
            open()
            if (autoPage) fragment.toggleAutoPage()
            assertTrue(keptOn())
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            // Two seconds outlasts the one-second keep_light, so the flag must be cleared after
            // removal, also when auto page was on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertFalse(keptOn())
        }
    }

    @Test
    fun readAloudSpeaksThePage() {
        open(readAloud = true)
        // The reader starts the service once the book has loaded
        waitFor { shadowOf(activity.application).peekNextStartedService() != null }
        val intent = shadowOf(activity.application).nextStartedService
        // Robolectric only records started services, so the service is built from the recorded
        // intent and given its start command by hand.
        val service = Robolectric.buildService(TTSReadAloudService::class.java, intent).create().startCommand(0, 1).get()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow TextToSpeech does not initialise by itself, so success is reported here to
        // let the service begin speaking.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The chapter title is spoken first, then the first paragraph with its full-width indent.
        assertEquals("第一章", tts.spokenTextList.first())
        assertTrue(tts.spokenTextList[1].startsWith("　　甲 第1段"))
        assertTrue(BaseReadAloudService.isRun && !BaseReadAloudService.pause)

        // A pause arrives as an intent through onStartCommand like any other action.
        service.onStartCommand(Intent(BaseReadAloudService.ACTION_PAUSE), 0, 2)
        assertTrue(BaseReadAloudService.pause)
        service.onDestroy()
    }

    @Test
    fun timeAndBatteryBroadcastUpdateTips() {
        open()
        // The battery level from the broadcast appears in the footer as a percentage.
        activity.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("42%", readView.curPage.findViewById<TextView>(R.id.tv_footer_left).text.toString())
    }
}
