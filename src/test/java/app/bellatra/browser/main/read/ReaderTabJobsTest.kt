/*
 * Drives ZeroBrowserMainActivity's footer Reader tab against the local API server. It checks the
 * served novel categories as tabs, the cached list when no server answers, a response that arrives
 * after the activity is destroyed, and the history tabs shown when no novel list exists. Tab pages
 * are nested child fragments, so lookups walk the whole fragment tree. Lists arrive off the main
 * thread, so checks poll with waitFor. setUp empties the cached novel list, so a test sees cached
 * data only if it writes some.
 */
package app.bellatra.browser.main.read

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.network.RetrofitProvider
import app.bellatra.browser.common.utils.getGson
import app.bellatra.browser.main.ListsTestSupport.layOut
import app.bellatra.browser.main.ListsTestSupport.rows
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.history.fragment.ZeroBrowserBrowserHistoryFragment
import app.bellatra.browser.main.history.fragment.ZeroBrowserReaderHistoryFragment
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.model.NovelCategory
import app.bellatra.browser.main.model.NovelInfo
import app.bellatra.browser.main.read.fragment.ReadBookFragment
import app.bellatra.browser.main.read.fragment.ZeroBrowserNovelCategoryFragment
import app.bellatra.browser.main.read.fragment.ZeroBrowserNovelMainFragment
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.ReadRecord
import app.bellatra.browser.novel.data.getNovelDb
import app.bellatra.browser.xm.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import stubs.server.LocalApiServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The Reader tab from the footer, with the hot novels served by the stand-in server on
 * http://localhost:5001/ (RetrofitProvider's local-server-debug address).
 */
@RunWith(RobolectricTestRunner::class)
class ReaderTabJobsTest {

    /**
     * Stays null where no server is started or a MockWebServer takes the port instead.
     */
    private var server: LocalApiServer? = null
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        ZeroBrowserSettings.hidePrivacyDialog()
        ZeroBrowserSettings.isLocalServerDebugEnable = true
        // Empty cache, so category tabs come only from the server or from a value a test writes
        // here.
        ZeroBrowserSettings.lastNovelData = ""
        // Built once per run: it must be the stand-in's address, never the remote one.
        assertEquals("http://localhost:5001/", RetrofitProvider.retrofit.baseUrl().toString())
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Depth-first list of a fragment and all its descendants, parent before children.
     */
    private fun Fragment.withChildren(): List<Fragment> =
        listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }

    private fun fragments() = activity.supportFragmentManager.fragments.flatMap { it.withChildren() }

    /**
     * Gathers the text of every TextView under a view in child order; views of other kinds
     * contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tabTitles(): List<String> {
        // singleOrNull yields no titles while the novel main fragment is absent, rather than
        // throwing.
        val main = fragments().filterIsInstance<ZeroBrowserNovelMainFragment>().singleOrNull()
        return main?.view?.findViewById<View>(R.id.tab_layout)?.let { texts(it) } ?: emptyList()
    }

    /** Waits (the list comes on an io thread) until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        // Up to 100 rounds of 50 ms real sleep plus 100 ms of looper time. The last check asserts,
        // so a timeout fails the test.
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }

    private fun openReaderTab() {
        activity = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup().get()
        // Runs the main-thread work queued during start-up before the footer click.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.zero_browser_main_footer_reader).performClick()
        // Non-empty tab titles mean a list, served or cached, has been shown.
        waitFor { tabTitles().isNotEmpty() }
    }

    @Test
    fun servedCategoriesShowAsTabsAndAreCached() {
        server = LocalApiServer.start(LocalApiServer.DEFAULT_PORT)
        openReaderTab()
        assertEquals(listOf("玄幻", "都市", "科幻"), tabTitles())
        val firstPage = fragments().filterIsInstance<ZeroBrowserNovelCategoryFragment>().first()
        // Tabs appear before a page's novel rows, so this waits separately for a known title in
        // the first page.
        waitFor { texts(firstPage.requireView()).contains("星河剑主") }
        // The served list is cached in lastNovelData, the field the offline test fills directly.
        assertTrue(ZeroBrowserSettings.lastNovelData.contains("星河剑主"))
    }

    @Test
    fun tappingANovelOpensItsPage() {
        server = LocalApiServer.start(LocalApiServer.DEFAULT_PORT)
        openReaderTab()
        val firstPage = fragments().filterIsInstance<ZeroBrowserNovelCategoryFragment>().first()
        val list = firstPage.requireView().findViewById<RecyclerView>(R.id.hot_novel_list)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { fragments().any { it is ZeroBrowserWebFragment && it.isResumed } }
        val web = fragments().filterIsInstance<ZeroBrowserWebFragment>().single()
        // The novel's URL from the server loads in the main window's web fragment.
        assertEquals("http://localhost:5001/book/1.html", shadowOf(web.binding.webView).lastLoadedUrl)
    }

    @Test
    fun withTheServerDownTheCachedListShows() {
        // No server is started on the port, so the tabs can only come from this cached category
        // list written with the same Gson.
        val cached = listOf(NovelCategory("悬疑", listOf(NovelInfo(name = "夜雨", url = "http://localhost:5001/book/9.html"))))
        ZeroBrowserSettings.lastNovelData = getGson().toJson(cached)
        openReaderTab()
        assertEquals(listOf("悬疑"), tabTitles())
    }

    @Test
    fun leavingBeforeTheListComesLeavesTheGoneTabAlone() {
        // Collects errors RxJava reports to its global handler when they cannot reach a
        // subscriber.
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        val slow = MockWebServer()
        // An empty list whose headers are held back 500 ms, so the response lands after the
        // activity is gone.
        slow.enqueue(MockResponse().setBody("{\"code\":200,\"msg\":\"success\",\"data\":[]}").setHeadersDelay(500, TimeUnit.MILLISECONDS))
        // Listens on the port the app's Retrofit base URL points at.
        slow.start(LocalApiServer.DEFAULT_PORT)
        try {
            val controller = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup()
            activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.zero_browser_main_footer_reader).performClick()
            waitFor { fragments().any { it is ZeroBrowserNovelMainFragment && it.view != null } }
            // Tears the activity down while the request still waits on the delayed headers.
            controller.pause().stop().destroy()
            // Blocks until the request has actually been received before waiting out the response.
            slow.takeRequest(5, TimeUnit.SECONDS)
            // the list comes after the screen has gone
            Thread.sleep(1_000)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Runs even if a step throws, so later tests get the port back and RxJava's default
            // handler restored.
            slow.shutdown()
            RxJavaPlugins.reset()
        }
        // The late response reaching the destroyed screen must raise no error.
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun withNeitherTheHistoryTabsShowAndTheirRowsOpenInTheMainWindow() {
        // Both databases are cleared, so each history list holds only the row inserted below.
        getZeroBrowserDB().clearAllTables()
        getNovelDb().clearAllTables()
        val page = "http://localhost:5001/site/news.html"
        getZeroBrowserDB().browsingHistoryDao().insert(BrowsingHistory(page, "News", 0, 1_700_000_000_000))
        getNovelDb().bookDao.insert(Book(bookUrl = "http://localhost:5001/book/2.html", name = "Book 2"))
        getNovelDb().readRecordDao.insert(ReadRecord("http://localhost:5001/book/2.html", "Book 2", null, 1_000))
        // No server and an empty cache give no category list, so the tab layout shows the two
        // history tabs instead.
        openReaderTab()
        assertEquals(
            listOf(activity.getString(R.string.zero_browser_browser_history), activity.getString(R.string.zero_browser_reader_history)),
            tabTitles()
        )

        val webList = fragments().filterIsInstance<ZeroBrowserBrowserHistoryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.zero_browser_history_record_list)
        waitFor { webList.adapter!!.itemCount == 1 }
        rows(webList)[0].performClick()
        // The row opens the page inside the main activity rather than finishing it.
        assertFalse(activity.isFinishing)
        waitFor { fragments().any { it is ZeroBrowserWebFragment && it.isVisible } }
        assertEquals(page, shadowOf(fragments().filterIsInstance<ZeroBrowserWebFragment>().single().binding.webView).lastLoadedUrl)

        // Back from the page returns to the novel main fragment and its tabs.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { fragments().any { it is ZeroBrowserNovelMainFragment && it.isVisible } }
        // Switches to the second tab without animation. The reader history page fragment only
        // exists after this, hence the wait.
        fragments().filterIsInstance<ZeroBrowserNovelMainFragment>().single()
            .requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        layOut(activity.window.decorView)
        waitFor { fragments().any { it is ZeroBrowserReaderHistoryFragment } }
        val readList = fragments().filterIsInstance<ZeroBrowserReaderHistoryFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.zero_browser_read_history_list)
        waitFor { readList.adapter!!.itemCount == 1 }
        rows(readList)[0].performClick()
        assertFalse(activity.isFinishing)
        // Opening the read record shows ReadBookFragment with that book's URL as its argument.
        waitFor { fragments().any { it is ReadBookFragment && it.isVisible } }
        val reader = fragments().filterIsInstance<ReadBookFragment>().single()
        assertEquals("http://localhost:5001/book/2.html", reader.requireArguments().getString("bookUrl"))
    }
}
