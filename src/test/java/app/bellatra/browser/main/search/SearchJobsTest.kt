/*
 * Checks ZeroBrowserSearchActivity as the home search bar, a web page's header and the script
 * manager start it for a result. It covers the search_url extra it returns, how the caller loads
 * it, the keyword history kept in the database and the engine choice. Each test starts the main
 * window with an empty database and Baidu as the engine. startedForResult yields the request
 * intent and the built search activity, and returnResult hands the result back to the caller.
 */
package app.bellatra.browser.main.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.ListsTestSupport.await
import app.bellatra.browser.main.ListsTestSupport.clickListDialogRow
import app.bellatra.browser.main.ListsTestSupport.fragments
import app.bellatra.browser.main.ListsTestSupport.idle
import app.bellatra.browser.main.ListsTestSupport.loadedUrls
import app.bellatra.browser.main.ListsTestSupport.openFooterMenu
import app.bellatra.browser.main.ListsTestSupport.returnResult
import app.bellatra.browser.main.ListsTestSupport.rows
import app.bellatra.browser.main.ListsTestSupport.startMainWindow
import app.bellatra.browser.main.ListsTestSupport.startedForResult
import app.bellatra.browser.main.common.database.entities.SearchKeyword
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.search.activity.ZeroBrowserSearchActivity
import app.bellatra.browser.main.search.adapter.ZeroBrowserSearchHistoryAdapter
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsScriptManagerActivity
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The search screen as the home search box, the page's address bar and the script manager open
 * it; the URL it returns is the one the caller loads.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    private lateinit var main: ZeroBrowserMainActivity

    /**
     * Read when the class is constructed, before setUp changes it, so restore() puts back the
     * run's own engine.
     */
    private val searchChoice = ZeroBrowserSettings.searchChoice

    @Before
    fun setUp() {
        getZeroBrowserDB().clearAllTables()
        main = startMainWindow()
        // The expected Baidu URLs in the tests below depend on this choice.
        ZeroBrowserSettings.searchChoice = main.getString(R.string.zero_browser_search_engine_baidu)
    }

    @After
    fun restore() {
        ZeroBrowserSettings.searchChoice = searchChoice
    }

    /**
     * Clicking the home search bar starts the search activity for a result. The pair is the
     * request intent and the activity built from it.
     */
    private fun searchFromHome(): Pair<Intent, ZeroBrowserSearchActivity> {
        main.findViewById<View>(R.id.search_bar_search_view_flipper).performClick()
        return startedForResult(main, ZeroBrowserSearchActivity::class.java)
    }

    /**
     * Reads the search_url extra from the result the activity set.
     */
    private fun ZeroBrowserSearchActivity.resultUrl() = shadowOf(this).resultIntent.getStringExtra("search_url")

    @Test
    fun homeKeywordComesBackAsTheEngineUrlLoadsAndIsKept() {
        val (request, search) = searchFromHome()
        search.binding.searchInput.setText("kotlin 协程")
        search.binding.searchButton.performClick()

        // The typed keyword appended to the engine's query URL, form-encoded: non-ASCII bytes as
        // percent escapes, space as '+'.
        val url = "https://www.baidu.com/s?wd=kotlin+%E5%8D%8F%E7%A8%8B"
        assertEquals(url, search.resultUrl())
        returnResult(main, request, search)
        assertTrue(loadedUrls(main.window.decorView).contains(url))
        // The search records the keyword with usage 1. The write happens off the main thread,
        // hence await.
        await { getZeroBrowserDB().searchKeywordDao().get("kotlin 协程")?.usage == 1 }
    }

    @Test
    fun pageAddressBarShowsThePageAndATypedAddressLoadsAsItIs() {
        // Opens a page in the main window through the event bus, so a visible web fragment exists
        // to search from.
        LiveEventBus.get<String>("open_web_page_url").post("https://example.com/start")
        idle()
        val page = fragments(main.supportFragmentManager, ZeroBrowserWebFragment::class.java).single { it.isVisible }
        page.binding.header.headerLayout.performClick()
        val (request, search) = startedForResult(main, ZeroBrowserSearchActivity::class.java)

        // Opened from a page, the search screen shows the page's URL and puts its title in the
        // input.
        assertEquals(View.VISIBLE, search.binding.webInfoLayout.visibility)
        assertEquals("https://example.com/start", search.binding.webUrl.text.toString())
        assertEquals(page.getTitle(), search.binding.searchInput.text.toString())
        search.binding.searchInput.setText("example.org/news")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO)

        assertEquals("http://example.org/news", search.resultUrl())
        returnResult(main, request, search)
        assertTrue(loadedUrls(main.window.decorView).contains("http://example.org/news"))
    }

    @Test
    fun aiButtonSearchesWithMetaso() {
        val (_, search) = searchFromHome()
        search.binding.searchInput.setText("量子计算")
        search.binding.aiSearch.performClick()
        // The AI button uses its own query URL, not the chosen engine, with the same encoding.
        assertEquals("https://metaso.cn/?q=%E9%87%8F%E5%AD%90%E8%AE%A1%E7%AE%97", search.resultUrl())
    }

    @Test
    fun historyRowSearchesAgainAndClearingEmptiesIt() {
        val dao = getZeroBrowserDB().searchKeywordDao()
        // Both keywords have usage 1, and the list shows them with the larger third value first.
        dao.insert(SearchKeyword("older", 1, 1_000), SearchKeyword("newer", 1, 2_000))

        val (_, search) = searchFromHome()
        val list = search.binding.historyList
        await { (list.adapter as ZeroBrowserSearchHistoryAdapter).data.map { it.word } == listOf("newer", "older") }
        // The second row is "older". Tapping it searches with it again and raises its usage from 1
        // to 2.
        rows(list)[1].performClick()
        assertEquals("https://www.baidu.com/s?wd=older", search.resultUrl())
        await { dao.get("older")?.usage == 2 }

        val (_, again) = searchFromHome()
        await { (again.binding.historyList.adapter as ZeroBrowserSearchHistoryAdapter).data.size == 2 }
        again.binding.historyClear.performClick()
        await { (again.binding.historyList.adapter as ZeroBrowserSearchHistoryAdapter).data.isEmpty() }
        // Clearing removes the rows from the database, not only from the adapter.
        assertTrue(dao.getAll().blockingGet().isEmpty())
    }

    @Test
    fun blankInputAsksForContentAndStays() {
        val (_, search) = searchFromHome()
        // Whitespace-only input counts as blank.
        search.binding.searchInput.setText("   ")
        search.binding.searchButton.performClick()
        assertFalse(search.isFinishing)
        assertEquals(main.getString(R.string.zero_browser_main_search_content_not_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chosenEngineIsKeptShownOnHomeAndUsedNext() {
        // Row 1 of the engine dialog is Bing. The choice is saved, the home icon changes and the
        // next search uses it.
        DialogManager.showSwitchSearchEngineDialog(main)
        clickListDialogRow(main, 1)

        assertEquals(main.getString(R.string.zero_browser_search_engine_bing), ZeroBrowserSettings.searchChoice)
        val icon = main.findViewById<ImageView>(R.id.r_search_bar_search_icon)
        assertEquals(R.drawable.zero_browser_search_engine_bing, shadowOf(icon.drawable).createdFromResId)
        val (_, search) = searchFromHome()
        search.binding.searchInput.setText("kotlin")
        search.binding.searchButton.performClick()
        assertEquals("https://www.bing.com/search?q=kotlin", search.resultUrl())
    }

    @Test
    fun scriptManagerSearchUsesTheScriptEngineAndOpensThePage() {
        // The footer menu's script manager entry starts its activity, which the test builds from
        // the recorded intent.
        openFooterMenu(main, R.id.zero_browser_more_menu_script_mange)
        val scripts = Robolectric.buildActivity(
            ZeroBrowserSettingsScriptManagerActivity::class.java, shadowOf(main).nextStartedActivity
        ).setup().get()
        idle()
        scripts.findViewById<View>(R.id.zero_browser_script_list_search).performClick()
        val (request, search) = startedForResult(scripts, ZeroBrowserSearchActivity::class.java)
        // The script manager passes its own engine in the search_engine extra instead of the saved
        // choice.
        assertEquals(main.getString(R.string.zero_browser_search_engine_userscript), request.getStringExtra("search_engine"))

        search.binding.searchInput.setText("dark mode")
        search.binding.searchButton.performClick()
        val url = "https://www.userscript.zone/search?source=index&q=dark+mode"
        assertEquals(url, search.resultUrl())
        returnResult(scripts, request, search)
        // The result makes the script manager finish. The URL loads in the main window once the
        // looper has run.
        assertTrue(scripts.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(loadedUrls(main.window.decorView).contains(url))
    }
}
