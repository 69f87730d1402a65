package app.bellatra.browser.main.bookmark

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.bellatra.browser.main.ListsTestSupport.await
import app.bellatra.browser.main.ListsTestSupport.clickListDialogRow
import app.bellatra.browser.main.ListsTestSupport.dialogView
import app.bellatra.browser.main.ListsTestSupport.idle
import app.bellatra.browser.main.ListsTestSupport.loadedUrls
import app.bellatra.browser.main.ListsTestSupport.openFooterMenu
import app.bellatra.browser.main.ListsTestSupport.returnResult
import app.bellatra.browser.main.ListsTestSupport.rows
import app.bellatra.browser.main.ListsTestSupport.startMainWindow
import app.bellatra.browser.main.ListsTestSupport.startedForResult
import app.bellatra.browser.main.bookmark.activity.ZeroBrowserBookmarkActivity
import app.bellatra.browser.main.bookmark.adapter.ZeroBrowserBookmarkMultiAdapter
import app.bellatra.browser.main.bookmark.fragment.ZeroBrowserBookmarkFragment
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark.Companion.ROOT
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bookmark screen as the footer menu opens it, over rows saved through the bookmark DAO.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkJobsTest {

    /**
     * Each test runs against the same database, which setUp empties before the test starts.
     */
    private val dao = getZeroBrowserDB().browsingBookmarkDao()
    private lateinit var main: ZeroBrowserMainActivity

    @Before
    fun setUp() {
        // The tables are cleared before the main window starts, so both the window and the
        // bookmark screen see only the rows this test inserts.
        getZeroBrowserDB().clearAllTables()
        main = startMainWindow()
    }

    /**
     * blockingAwait makes each insert finish before the next step runs. The position argument is 0
     * for every row saved here.
     */
    private fun save(url: String, title: String, folder: String = ROOT) =
        dao.insert(BrowsingBookmark(url, title, folder, 0)).blockingAwait()

    /**
     * The folder list lives in the fragment placed in fl_main_content. The cast fails the test if
     * some other fragment sits there.
     */
    private fun top(screen: ZeroBrowserBookmarkActivity) =
        screen.supportFragmentManager.findFragmentById(R.id.fl_main_content) as ZeroBrowserBookmarkFragment

    /**
     * The looper is idled first so a pending refresh reaches the adapter. Titles are sorted so the
     * comparison ignores display order.
     */
    private fun titles(screen: ZeroBrowserBookmarkActivity): List<String> {
        idle()
        return (top(screen).binding.zeroBrowserBookmarkList.adapter as ZeroBrowserBookmarkMultiAdapter)
            .data.map { it.title }.sorted()
    }

    /**
     * Reads the root folder straight from the database, with no dependence on what the screen
     * shows.
     */
    private fun stored() = dao.findByFolderId(ROOT).blockingGet().map { it.title }.sorted()

    @Test
    fun foldersOpenBackReturnsAndAPickedBookmarkLoads() {
        // Three rows are saved: a folder and a bookmark at root, and one bookmark inside the
        // folder. Root therefore lists two titles and the folder lists one.
        save("folder://novels", "novels")
        save("https://example.com/a", "Example A")
        save("https://example.com/b", "Example B", "folder://novels")
        openFooterMenu(main, R.id.zero_browser_more_menu_bookmark)
        val (request, screen) = startedForResult(main, ZeroBrowserBookmarkActivity::class.java)
        await { titles(screen) == listOf("Example A", "novels") }

        clickTitle(screen, "novels")
        await { titles(screen) == listOf("Example B") }
        // The back view returns from the folder to root without closing the screen, so root's two
        // titles come back.
        screen.binding.backView.performClick()
        await { titles(screen) == listOf("Example A", "novels") }

        // Clicking a plain bookmark finishes the screen with a result. returnResult passes that
        // result to the main window, whose web views must then have loaded the URL.
        clickTitle(screen, "Example A")
        returnResult(main, request, screen)
        assertTrue(loadedUrls(main.window.decorView).contains("https://example.com/a"))
    }

    private fun rowOf(screen: ZeroBrowserBookmarkActivity, title: String): View {
        val list = top(screen).binding.zeroBrowserBookmarkList
        val adapter = list.adapter as ZeroBrowserBookmarkMultiAdapter
        // The row index is the title's position in the adapter's data, which matches the order of
        // the views rows() returns. A missing title gives -1, and the lookup then fails.
        return rows(list)[adapter.data.indexOfFirst { it.title == title }]
    }

    private fun clickTitle(screen: ZeroBrowserBookmarkActivity, title: String) {
        rowOf(screen, title).performClick()
        idle()
    }

    @Test
    fun longPressDeletesABookmarkAndRenamesAFolder() {
        save("folder://news", "news")
        save("https://example.com/a", "Example A")
        openFooterMenu(main, R.id.zero_browser_more_menu_bookmark)
        val (_, screen) = startedForResult(main, ZeroBrowserBookmarkActivity::class.java)
        await { titles(screen).size == 2 }

        // In the long-press dialog, row 2 for a bookmark removes it; both the list and the stored
        // root rows show the removal.
        rowOf(screen, "Example A").performLongClick()
        clickListDialogRow(screen, 2)
        await { titles(screen) == listOf("news") }
        assertEquals(listOf("news"), stored())

        rowOf(screen, "news").performLongClick()
        // For a folder, row 0 of the long-press dialog opens a text dialog for the new name.
        clickListDialogRow(screen, 0)
        dialogView(screen).findViewById<EditText>(R.id.common_dialog_edit_text).setText("world news")
        dialogView(screen).findViewById<View>(R.id.common_dialog_positive).performClick()
        // The database and the list are awaited separately because the list refreshes only after
        // the write.
        await { stored() == listOf("world news") }
        await { titles(screen) == listOf("world news") }
    }

    @Test
    fun editModeDeletesTheCheckedFolderWithItsBookmarksThenAllAfterConfirming() {
        save("folder://news", "news")
        save("https://example.com/in-news", "In news", "folder://news")
        save("https://example.com/a", "Example A")
        save("https://example.com/b", "Example B")
        openFooterMenu(main, R.id.zero_browser_more_menu_bookmark)
        val (_, screen) = startedForResult(main, ZeroBrowserBookmarkActivity::class.java)
        await { titles(screen).size == 3 }

        val fragment = top(screen)
        // Tapping edit shows the footer bar with the delete buttons and a check box on each row.
        fragment.binding.editText.performClick()
        assertEquals(View.VISIBLE, fragment.binding.footerBar.zeroBrowserListEditFooterBar.visibility)
        rowOf(screen, "news").findViewById<View>(R.id.bookmark_check_box).performClick()
        rowOf(screen, "Example A").findViewById<View>(R.id.bookmark_check_box).performClick()
        fragment.binding.footerBar.deleteButton.performClick()
        await { stored() == listOf("Example B") }
        assertTrue(dao.findByFolderId("folder://news").blockingGet().isEmpty())
        assertEquals(listOf("Example B"), titles(screen))

        // Delete all asks for confirmation first. Afterwards the store is empty and the fragment
        // shows its loading error view.
        fragment.binding.footerBar.deleteAllButton.performClick()
        dialogView(screen).findViewById<View>(R.id.common_dialog_positive).performClick()
        await { stored().isEmpty() }
        await { fragment.binding.zeroBrowserLoadingErrorView.visibility == View.VISIBLE }
    }

    @Test
    fun bookmarkAddedFromTheMenuIsInItsFolder() {
        // Posting to open_web_page_url makes the main window open that page, so the add-bookmark
        // dialog has a current URL to save.
        LiveEventBus.get<String>("open_web_page_url").post("https://example.com/story")
        idle()
        openFooterMenu(main, R.id.zero_browser_more_menu_add_bookmark)
        // The add dialog appears asynchronously, so the test waits for a dialog whose view holds
        // the folder field before typing into it.
        await {
            main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { it.view?.findViewById<View>(R.id.bookmark_folder) != null }
        }
        dialogView(main).findViewById<EditText>(R.id.bookmark_folder).setText("stories")
        dialogView(main).findViewById<View>(R.id.common_dialog_positive).performClick()
        await { dao.findByFolderId("folder://stories").blockingGet().isNotEmpty() }

        // The bookmark screen then lists that folder at root, and opening the folder shows the one
        // saved URL.
        openFooterMenu(main, R.id.zero_browser_more_menu_bookmark)
        val (_, screen) = startedForResult(main, ZeroBrowserBookmarkActivity::class.java)
        await { titles(screen) == listOf("stories") }
        clickTitle(screen, "stories")
        await { rows(top(screen).binding.zeroBrowserBookmarkList).size == 1 }
        val row = rows(top(screen).binding.zeroBrowserBookmarkList)[0]
        assertEquals("https://example.com/story", row.findViewById<TextView>(R.id.bookmark_url).text.toString())
    }
}
