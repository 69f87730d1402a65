/*
 * Drives the history screen end to end under Robolectric: each test seeds the browser or novel
 * database through its DAO, opens the history activity the way the Me page does, and checks both
 * what the lists show and what is left in storage. Both databases are emptied before the main
 * window starts, so each test sees only its own rows. The tab helpers lay out the decor view and
 * idle the looper before asking for the single fragment of the wanted type. The browser-tab
 * extensions read the adapter's data rather than drawn views, and a picked row reaches the main
 * window through the captured request intent.
 */
package app.bellatra.browser.main.history

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bellatra.browser.main.ListsTestSupport.await
import app.bellatra.browser.main.ListsTestSupport.clickListDialogRow
import app.bellatra.browser.main.ListsTestSupport.dialogView
import app.bellatra.browser.main.ListsTestSupport.fragments
import app.bellatra.browser.main.ListsTestSupport.idle
import app.bellatra.browser.main.ListsTestSupport.layOut
import app.bellatra.browser.main.ListsTestSupport.loadedUrls
import app.bellatra.browser.main.ListsTestSupport.openFooterMenu
import app.bellatra.browser.main.ListsTestSupport.returnResult
import app.bellatra.browser.main.ListsTestSupport.rows
import app.bellatra.browser.main.ListsTestSupport.startMainWindow
import app.bellatra.browser.main.ListsTestSupport.startedForResult
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.history.activity.ZeroBrowserHistoryActivity
import app.bellatra.browser.main.history.adapter.ZeroBrowserBrowserHistoryAdapter
import app.bellatra.browser.main.history.fragment.ZeroBrowserBrowserHistoryFragment
import app.bellatra.browser.main.history.fragment.ZeroBrowserHistoryFragment
import app.bellatra.browser.main.history.fragment.ZeroBrowserReaderHistoryFragment
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.read.adapter.ZeroBrowserReadHistoryAdapter
import app.bellatra.browser.main.read.fragment.ReadBookFragment
import app.bellatra.browser.novel.data.entities.Book
import app.bellatra.browser.novel.data.entities.ReadRecord
import app.bellatra.browser.novel.data.getNovelDb
import app.bellatra.browser.xm.R
import com.gavin.com.library.PowerfulStickyDecoration
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The history screen as the Me page opens it, over rows saved through the app's DAOs.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {

    /**
     * Both DAOs come from the app-wide databases, so they read and write the same storage the
     * screens use.
     */
    private val historyDao = getZeroBrowserDB().browsingHistoryDao()
    private val readDao = getNovelDb().readRecordDao
    private lateinit var main: ZeroBrowserMainActivity

    @Before
    fun setUp() {
        // Clearing happens before the main window starts, so nothing an earlier test inserted can
        // reach the lists.
        getZeroBrowserDB().clearAllTables()
        getNovelDb().clearAllTables()
        main = startMainWindow()
    }

    /**
     * The visit time grows by one minute with n, so a higher n is newer: visit(149) is stored at
     * 1_700_000_000_000 + 8_940_000 and sorts first when the list is newest first.
     */
    private fun visit(n: Int) = BrowsingHistory("https://example.com/$n", "Page $n", 0, 1_700_000_000_000 + n * 60_000L)

    /**
     * Taps the Me footer tab and idles so its page exists, then taps the history row; the returned
     * pair holds the request intent and the history activity, so a test can later send that
     * screen's result back to main.
     */
    private fun openHistoryFromMePage(): Pair<Intent, ZeroBrowserHistoryActivity> {
        main.findViewById<View>(R.id.zero_browser_main_footer_personal).performClick()
        idle()
        main.findViewById<View>(R.id.zero_browser_mine_history_record).performClick()
        return startedForResult(main, ZeroBrowserHistoryActivity::class.java)
    }

    /**
     * Lays out and idles before the lookup so the pager's first page has its fragment; single()
     * fails the test if there is none or more than one.
     */
    private fun browserTab(screen: ZeroBrowserHistoryActivity): ZeroBrowserBrowserHistoryFragment {
        layOut(screen.window.decorView)
        idle()
        return fragments(screen.supportFragmentManager, ZeroBrowserBrowserHistoryFragment::class.java).single()
    }

    private fun readerTab(screen: ZeroBrowserHistoryActivity): ZeroBrowserReaderHistoryFragment {
        // The jump to the reader page is made without animation, and layout plus idling follow so
        // that page's fragment exists before it is looked up.
        screen.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        layOut(screen.window.decorView)
        idle()
        return fragments(screen.supportFragmentManager, ZeroBrowserReaderHistoryFragment::class.java).single()
    }

    private fun ZeroBrowserBrowserHistoryFragment.list() =
        requireView().findViewById<RecyclerView>(R.id.zero_browser_history_record_list)

    /**
     * Reads URLs from the adapter's data, so rows count even when they are not drawn.
     */
    private fun ZeroBrowserBrowserHistoryFragment.urls() =
        (list().adapter as ZeroBrowserBrowserHistoryAdapter).data.map { it.url }

    /**
     * Reads up to 1,000 stored rows from offset 0, which covers everything these tests insert; the
     * deletion test compares against this order, which it expects to be newest first.
     */
    private fun stored() = historyDao.getPage(1_000, 0).blockingGet().map { it.url }

    @Test
    fun browsingHistoryPagesNewestFirstUnderDateHeadersAndAPickedRowLoads() {
        // 150 visits make more than one page: the first load is expected to hold 100 rows, and the
        // load-more the remaining 50.
        historyDao.insert(*Array(150) { visit(it) })
        val (request, screen) = openHistoryFromMePage()
        val tab = browserTab(screen)
        await { tab.urls().size == 100 }
        assertEquals("https://example.com/149", tab.urls().first())
        // The date headers come from a sticky item decoration, expected as the list's first
        // decoration.
        assertTrue(tab.list().getItemDecorationAt(0) is PowerfulStickyDecoration)

        tab.requireView().findViewById<SmartRefreshLayout>(R.id.zero_browser_history_refresh_layout).autoLoadMore()
        // Advancing the main looper by two seconds lets delayed load-more work run before the
        // count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await { tab.urls().size == 150 }
        assertEquals("https://example.com/0", tab.urls().last())

        // The second row is visit 148, so the URL the main window loads shows exactly which row
        // was picked.
        rows(tab.list())[1].performClick()
        // The history screen's result goes back to main through the original request before the
        // main window's loaded pages are checked.
        returnResult(main, request, screen)
        assertTrue(loadedUrls(main.window.decorView).contains("https://example.com/148"))
    }

    @Test
    fun rowsAreDeletedByLongPressBySelectionAndAllAfterConfirming() {
        historyDao.insert(visit(1), visit(2), visit(3))
        val (_, screen) = openHistoryFromMePage()
        val tab = browserTab(screen)
        await { tab.urls().size == 3 }

        // Row 0 is the newest, visit 3; the long-press list dialog's third entry (index 2) deletes
        // it, leaving 2 and 1 in storage.
        rows(tab.list())[0].performLongClick()
        clickListDialogRow(screen, 2)
        await { stored() == listOf("https://example.com/2", "https://example.com/1") }

        // Edit mode shows the check boxes; checking row 0, now visit 2, and deleting leaves only
        // visit 1, both in storage and in the adapter.
        tab.requireView().findViewById<View>(R.id.zero_browser_history_record_edit).performClick()
        rows(tab.list())[0].findViewById<View>(R.id.history_check_box).performClick()
        tab.requireView().findViewById<View>(R.id.zero_browser_list_delete).performClick()
        await { stored() == listOf("https://example.com/1") }
        await { tab.urls() == listOf("https://example.com/1") }

        // Clearing everything asks first, and only the confirm dialog's positive button wipes the
        // rows.
        tab.requireView().findViewById<View>(R.id.zero_browser_clear_history).performClick()
        dialogView(screen).findViewById<View>(R.id.common_dialog_positive).performClick()
        await { stored().isEmpty() }
        // The empty view is shown on the main thread after the rows are gone.
        await { tab.requireView().findViewById<View>(R.id.zero_browser_loading_error_view).visibility == View.VISIBLE }
    }

    @Test
    fun aRecreatedScreenHoldsOneHistoryPage() {
        // The same taps as openHistoryFromMePage, but the started intent is taken directly so the
        // activity can be built, set up and recreated here.
        main.findViewById<View>(R.id.zero_browser_main_footer_personal).performClick()
        idle()
        main.findViewById<View>(R.id.zero_browser_mine_history_record).performClick()
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        // After recreation exactly one history fragment is expected, so the screen must not add a
        // second one beside the fragment restored from saved state.
        val screen = Robolectric.buildActivity(ZeroBrowserHistoryActivity::class.java, intent).setup().recreate().get()
        idle()
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is ZeroBrowserHistoryFragment })
    }

    @Test
    fun readBookTappedInTheReaderTabReopensInTheMainWindow() {
        // Only book 2 has a Book row, and it is the one tapped below.
        getNovelDb().bookDao.insert(Book(bookUrl = "https://novel.example/book/2", name = "Book 2"))
        // The fourth argument sets the order: book 2 at 2_000 is expected before book 1 at 1_000.
        readDao.insert(
            ReadRecord("https://novel.example/book/1", "Book 1", null, 1_000),
            ReadRecord("https://novel.example/book/2", "Book 2", null, 2_000)
        )
        val (_, screen) = openHistoryFromMePage()
        val tab = readerTab(screen)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.zero_browser_read_history_list)
        await { (list.adapter as ZeroBrowserReadHistoryAdapter).data.map { it.bookName } == listOf("Book 2", "Book 1") }

        rows(list)[0].performClick()
        // Tapping a book finishes the history screen at once; the book page opens in main only
        // after the looper advances 300 ms.
        assertTrue(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The bookUrl argument ties the opened page to the tapped record.
        val reader = fragments(main.supportFragmentManager, ReadBookFragment::class.java).single()
        assertEquals("https://novel.example/book/2", reader.requireArguments().getString("bookUrl"))
    }

    @Test
    fun readerHistoryDeletesCheckedClearsAllAndRefreshesOnTheEvent() {
        // These records leave the other constructor arguments at their defaults, so their order is
        // not fixed, and names() sorts before comparing.
        readDao.insert(ReadRecord("https://novel.example/1", "Book 1"), ReadRecord("https://novel.example/2", "Book 2"))
        val (_, screen) = openHistoryFromMePage()
        val tab = readerTab(screen)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.zero_browser_read_history_list)
        val names = { (list.adapter as ZeroBrowserReadHistoryAdapter).data.map { it.bookName }.sorted() }
        await { names() == listOf("Book 1", "Book 2") }

        tab.requireView().findViewById<View>(R.id.zero_browser_history_record_edit).performClick()
        // The name in row 0 is captured before the delete because which book sits there depends on
        // the unsorted order.
        val first = (list.adapter as ZeroBrowserReadHistoryAdapter).data[0].bookName
        rows(list)[0].findViewById<View>(R.id.history_check_box).performClick()
        tab.requireView().findViewById<View>(R.id.zero_browser_list_delete).performClick()
        await { readDao.getAllReadHistoryByTime().blockingGet().none { it.bookName == first } }
        assertEquals(1, names().size)

        // The new record is written straight to the DAO and the update_read_history event is
        // posted; the tab is then expected to reload and show two names.
        readDao.insert(ReadRecord("https://novel.example/3", "Book 3"))
        LiveEventBus.get<Boolean>("update_read_history").post(true)
        await { names().size == 2 }

        tab.requireView().findViewById<View>(R.id.zero_browser_clear_history).performClick()
        dialogView(screen).findViewById<View>(R.id.common_dialog_positive).performClick()
        await { readDao.getAllReadHistoryByTime().blockingGet().isEmpty() }
    }
}
