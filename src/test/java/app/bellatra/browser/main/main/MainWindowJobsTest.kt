/*
 * Exercises the main browser activity through the views, back presses and bus events a user or
 * another screen would trigger, under Robolectric. Each test calls start, which builds and sets up
 * the activity through an ActivityController, waits until at least one window fragment exists
 * because windows are restored off the main thread, and then idles the main looper. Windows are
 * the activity's ZeroBrowserMainFragment children, the current window is the single unhidden one,
 * and the page is that window's single unhidden child. Shared settings are read when JUnit creates
 * each test instance, changed in setUp, and written back in restore, which also tears down a
 * still-live activity.
 */
package app.bellatra.browser.main.main

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.main.common.database.entities.WebNavigation
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.history.activity.ZeroBrowserHistoryActivity
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.main.fragment.ZeroBrowserHomeFragment
import app.bellatra.browser.main.main.fragment.ZeroBrowserMainFragment
import app.bellatra.browser.main.main.fragment.ZeroBrowserMineFragment
import app.bellatra.browser.main.main.webnav.DragShakeRecyclerViewAdapter
import app.bellatra.browser.main.main.webnav.WebNavBookmarkFragment
import app.bellatra.browser.main.main.webnav.WebNavManager
import app.bellatra.browser.main.read.fragment.ReadBookFragment
import app.bellatra.browser.main.read.fragment.ZeroBrowserNovelMainFragment
import app.bellatra.browser.main.search.activity.ZeroBrowserSearchActivity
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch

/**
 * The main window's jobs, from the launcher activity, through the views a user touches. Page loads
 * are what Robolectric's WebView records.
 */
@RunWith(RobolectricTestRunner::class)
class MainWindowJobsTest {

    /**
     * Replaced by every start call; activity always reads the controller's current activity.
     */
    private lateinit var controller: ActivityController<ZeroBrowserMainActivity>
    private val activity get() = controller.get()

    /**
     * Values as they stood before this test, captured at instance creation and written back in
     * restore.
     */
    private val incognito = ZeroBrowserSettings.isIncognito
    private val recover = ZeroBrowserSettings.isRecoverWindowWhenStart
    private val cleanHistory = ZeroBrowserSettings.isExitWithCleanBrowserHistory
    private val cleanCookie = ZeroBrowserSettings.isExitWithCleanCookie

    @Before
    fun setUp() {
        // Tests that do not ask for the consent dialog start without it; the launcher test
        // switches it back on through the preferences.
        ZeroBrowserSettings.hidePrivacyDialog()
        ZeroBrowserSettings.isIncognito = false
        ZeroBrowserSettings.isRecoverWindowWhenStart = true
        getZeroBrowserDB().clearAllTables()
        // The nav list lives in a static object outside the database, so clearing the tables alone
        // would leave tiles from an earlier test.
        WebNavManager.webNavList.clear()
    }

    // The settings object lives for the whole run, so what a test changes is put back; the last
    // activity is closed so its event observers go with it.
    @After
    fun restore() {
        // Only an activity that was started and is still alive is torn down; tests that destroy it
        // themselves are passed over.
        if (::controller.isInitialized && !activity.isDestroyed) controller.pause().stop().destroy()
        ZeroBrowserSettings.isIncognito = incognito
        ZeroBrowserSettings.isRecoverWindowWhenStart = recover
        ZeroBrowserSettings.isExitWithCleanBrowserHistory = cleanHistory
        ZeroBrowserSettings.isExitWithCleanCookie = cleanCookie
        // Removes the delaying schedule handler installed by the late-restore test.
        RxJavaPlugins.setScheduleHandler(null)
        ZeroBrowserSettings.hidePrivacyDialog()
    }

    @Test
    fun launcherIntentOpensTheHomePageInOneWindowAndAsksForConsentFirst() {
        // Writes the show-privacy flag straight into the settings' private static preferences,
        // reached by reflection, so this launch asks for consent.
        ReflectionHelpers.getStaticField<SharedPreferences>(ZeroBrowserSettings::class.java, "preferences")
            .edit().putBoolean("zero_browser_show_privacy_dialog", true).commit()
        val app = RuntimeEnvironment.getApplication()
        // Uses the package's real launcher intent rather than Robolectric's default one.
        start(app.packageManager.getLaunchIntentForPackage(app.packageName))

        assertEquals(1, windows().size)
        assertTrue(page() is ZeroBrowserHomeFragment)
        // The footer counter shows the number of windows as text.
        assertEquals("1", text(R.id.zero_browser_main_footer_add_window_num))
        assertTrue(dialogView().findViewById<View>(R.id.common_dialog_positive) != null)
    }

    @Test
    fun openWindowsComeBackOnTheNextStartAlsoAfterAnEarlierDoubleBackExit() {
        start()
        // The first back on the home page only shows the exit toast; the second one finishes the
        // activity.
        back()
        assertEquals(activity.getString(R.string.zero_browser_exit_app), ShadowToast.getTextOfLatestToast())
        back()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()

        start()
        // Two windows result: the front one loads a, and b opens in a background window.
        post("open_web_page_url", "https://a.example/")
        post("open_new_window_background", "https://b.example/")
        // The saved-windows file is expected after pausing; it is awaited before stop and destroy
        // so it exists for the next start.
        controller.pause()
        await { File(activity.filesDir, "SAVED_WINDOWS.parcel").exists() }
        controller.stop().destroy()

        start()
        // Both windows come back and each web page reloads its URL, so the two URLs are recorded
        // across the restored windows.
        await { windows().size == 2 && loadedUrls().size == 2 }
        assertEquals(setOf("https://a.example/", "https://b.example/"), loadedUrls())
    }

    @Test
    fun linkFromAnotherAppLoadsInTheCurrentWindow() {
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/shared")))

        assertEquals(1, windows().size)
        assertEquals("https://example.com/shared", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun linkFromAnotherAppWaitsForSavedWindowsThatComeLate() {
        // reading the saved windows takes half a second
        val read = CountDownLatch(1)
        // Each Rx task that runs on a thread without a looper, that is off the main thread, waits
        // on the latch first, while main-thread tasks run at once; this holds back reading the
        // saved windows while the shared link is handled.
        RxJavaPlugins.setScheduleHandler { task -> Runnable { if (Looper.myLooper() == null) read.await(); task.run() } }
        // The countdown is posted on the main looper, whose clock only advances when the test
        // idles it, so the latch opens once start's idling passes 500 ms.
        Handler(Looper.getMainLooper()).postDelayed(read::countDown, 500)
        start(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/shared")))

        // Across all windows, the shared link must be the only loaded URL.
        assertEquals(setOf("https://example.com/shared"), loadedUrls())
    }

    @Test
    fun aSavedWindowsFileWithNoBundleStillOpensAWindow() {
        // A parcel holding a null bundle is marshalled into the saved-windows file the activity
        // reads on start.
        val parcel = Parcel.obtain().apply { writeBundle(null) }
        File(RuntimeEnvironment.getApplication().filesDir, "SAVED_WINDOWS.parcel").writeBytes(parcel.marshall())
        parcel.recycle()
        start()

        assertEquals(1, windows().size)
        assertTrue(page() is ZeroBrowserHomeFragment)
    }

    @Test
    fun homeSearchBoxOpensTheSearchScreenAndTheEngineIconThePicker() {
        start()
        view(R.id.r_search_bar_search_content_layout).performClick()
        val search = shadowOf(activity).nextStartedActivityForResult
        // The search box starts the search screen for a result, and its search_url extra is fed
        // back as if the user had picked it.
        assertEquals(ZeroBrowserSearchActivity::class.java.name, search.intent.component!!.className)
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("search_url", "https://found.example/"))
        idle()
        assertEquals("https://found.example/", shadowOf(webView()).lastLoadedUrl)

        // Back leaves the web page so the home search bar shows again.
        back()
        view(R.id.r_search_bar_search_icon).performClick()
        assertEquals(
            activity.getString(R.string.zero_browser_list_dialog_title_search_engine),
            dialogView().findViewById<TextView>(R.id.dialog_list_title).text.toString()
        )
    }

    @Test
    fun homeTilesOpenReorderDeleteAndKeepTheirOrderAfterARestart() {
        // The fourth argument is expected to order the tiles: a, b, c.
        getZeroBrowserDB().webNavigationDao().insert(
            WebNavigation("https://a.example/", "A", "", 0),
            WebNavigation("https://b.example/", "B", "", 1),
            WebNavigation("https://c.example/", "C", "", 2),
        )
        start()
        await { tileUrls() == listOf("https://a.example/", "https://b.example/", "https://c.example/") }

        tile(0).performClick()
        idle()
        assertEquals("https://a.example/", shadowOf(webView()).lastLoadedUrl)
        back()

        // long-press: edit mode, the crosses show
        tile(0).performLongClick()
        idle()
        assertEquals(View.VISIBLE, tile(0).findViewById<View>(R.id.web_navigation_right_top_icon).visibility)
        // Robolectric draws no frames; one frame lets the list drop the long press's ended drag
        frame(tiles())
        // hold A a moment, then drag it onto B
        val list = tiles()
        val a = tile(0)
        val b = tile(1)
        // Events go to the list using the tiles' left and top, which lie in the list's
        // coordinates; y stays on A's row throughout.
        touch(list, MotionEvent.ACTION_DOWN, a.left + 5f, a.top + 5f)
        Thread.sleep(150) // the hold is timed on the wall clock
        touch(list, MotionEvent.ACTION_MOVE, a.left + 7f, a.top + 5f)
        touch(list, MotionEvent.ACTION_MOVE, b.left + 5f, a.top + 5f)
        touch(list, MotionEvent.ACTION_MOVE, b.left + 6f, a.top + 5f)
        touch(list, MotionEvent.ACTION_UP, b.left + 6f, a.top + 5f)
        // The order after the drop is read from the database: b, a, c.
        await { savedTileUrls() == listOf("https://b.example/", "https://a.example/", "https://c.example/") }
        // the cross deletes C, which flies out towards the add tile
        val c = tile(2)
        c.findViewById<View>(R.id.web_navigation_right_top_icon).performClick()
        // The deleted tile turns invisible at once, while its removal from storage is polled for.
        assertEquals(View.INVISIBLE, c.visibility)
        await { savedTileUrls() == listOf("https://b.example/", "https://a.example/") }

        // Clearing the static nav list before restarting makes the tiles come back from the
        // database, so the saved order is what shows.
        controller.pause().stop().destroy()
        WebNavManager.webNavList.clear()
        start()
        await { tileUrls() == listOf("https://b.example/", "https://a.example/") }
    }

    @Test
    fun addTileDialogAddsABookmarkFromANestedFolder() {
        val dao = getZeroBrowserDB().browsingBookmarkDao()
        dao.insert(BrowsingBookmark("folder://news", "News", BrowsingBookmark.ROOT, 0)).blockingAwait()
        dao.insert(BrowsingBookmark("https://news.example/", "News site", "folder://news", 0)).blockingAwait()
        start()

        // The add tile is the adapter's last item; the dialog's second page holds the bookmarks.
        tile(tiles().adapter!!.itemCount - 1).performClick()
        dialogView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        // The root page shows one row, the News folder; tapping it pushes a second bookmark page
        // for that folder, holding the News site row.
        await { bookmarkPages().size == 1 && rows(bookmarkPages().last()).childCount == 1 }
        rows(bookmarkPages().last()).getChildAt(0).performClick()
        await { bookmarkPages().size == 2 && rows(bookmarkPages().last()).childCount == 1 }
        // The row's add button puts the site among the tiles, both on screen and in storage.
        rows(bookmarkPages().last()).getChildAt(0).findViewById<View>(R.id.bookmark_add_web_nav).performClick()

        await { tileUrls() == listOf("https://news.example/") }
        assertEquals(listOf("https://news.example/"), savedTileUrls())
    }

    @Test
    fun swipeOnTheHomePageGoesForwardToTheLastWebPage() {
        start()
        post("open_web_page_url", "https://a.example/")
        val web = page()
        back()
        assertTrue(page() is ZeroBrowserHomeFragment)

        // a sideways drag that starts on the tiles
        val home = page().requireView()
        // Touches are dispatched to the home view, so the tile's centre is converted into that
        // view's coordinates.
        val (x, y) = pointIn(home, tile(0))
        // A leftward drag of 150 px in three moves is expected to bring back the web page that
        // back left.
        touch(home, MotionEvent.ACTION_DOWN, x, y)
        touch(home, MotionEvent.ACTION_MOVE, x - 60, y)
        touch(home, MotionEvent.ACTION_MOVE, x - 120, y)
        touch(home, MotionEvent.ACTION_UP, x - 150, y)
        idle()
        // The very same fragment instance must come back, not a new page.
        assertEquals(web, page())
    }

    @Test
    fun footerTabsSwitchPagesAndTheFooterHidesOnWebPages() {
        start()
        view(R.id.zero_browser_main_footer_reader).performClick()
        idle()
        assertTrue(page() is ZeroBrowserNovelMainFragment)
        view(R.id.zero_browser_main_footer_personal).performClick()
        idle()
        assertTrue(page() is ZeroBrowserMineFragment)
        view(R.id.zero_browser_main_footer_home).performClick()
        idle()
        assertTrue(page() is ZeroBrowserHomeFragment)
        assertEquals(View.VISIBLE, view(R.id.zero_browser_main_footer_view).visibility)

        post("open_web_page_url", "https://a.example/")
        // Opening a web page hides the window's footer.
        assertEquals(View.GONE, view(R.id.zero_browser_main_footer_view).visibility)
    }

    @Test
    fun windowSwitcherOpensSwitchesClosesAndClearsWindows() {
        start()
        val first = current()
        // The add-window button opens the switcher; its new-window button adds a second window and
        // closes the switcher.
        view(R.id.zero_browser_main_footer_add_window).performClick()
        idle()
        val switcher = activity.findViewById<View>(R.id.zero_browser_window_manager_view_layout)
        assertEquals(View.VISIBLE, switcher.visibility)
        activity.findViewById<View>(R.id.zero_browser_window_manager_new_window).performClick()
        idle()
        assertEquals(2, windows().size)
        assertEquals("2", text(R.id.zero_browser_main_footer_add_window_num))
        assertEquals(View.GONE, switcher.visibility)
        val second = current()

        // tap the older window's card (the newest comes first)
        view(R.id.zero_browser_main_footer_add_window).performClick()
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.zero_browser_window_manager_list)
        // Cards are listed newest first, so position 1 is the first window.
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(first, current())

        // swipe a card up: that window is closed and removed, the other one shows
        view(R.id.zero_browser_main_footer_add_window).performClick()
        idle()
        // Which card sits under the centre depends on the list's scroll, so the swiped window is
        // looked up from the adapter position there, mapped newest first.
        val x = cards.width / 2f
        val y = cards.height / 2f
        val swiped = listOf(second, first)[cards.getChildAdapterPosition(cards.findChildViewUnder(x, y)!!)]
        touch(cards, MotionEvent.ACTION_DOWN, x, y)
        // Ten upward moves, each a tenth of the list's height, then a release one full height
        // above the start.
        for (step in 1..10) touch(cards, MotionEvent.ACTION_MOVE, x, y - step * cards.height / 10f)
        touch(cards, MotionEvent.ACTION_UP, x, y - cards.height)
        idle()
        // Removing the swiped window leaves the other, which must be both the only window and the
        // visible one.
        val left = listOf(first, second) - swiped
        assertEquals(left, windows())
        assertEquals(left.single(), current())
        assertEquals("1", text(R.id.zero_browser_main_footer_add_window_num))

        // Closing all removes every window and opens a fresh one, so one window remains but not
        // the earlier one.
        activity.findViewById<View>(R.id.zero_browser_window_manager_close_all).performClick()
        idle()
        assertEquals(1, windows().size)
        assertFalse(windows().contains(left.single()))
        assertEquals(View.GONE, switcher.visibility)
    }

    @Test
    fun linkOpensInABackgroundWindowFromThePageLongPressMenu() {
        start()
        post("open_web_page_url", "https://a.example/")
        val front = current()
        // Fakes the hit test so the page reports a link to b under the press.
        shadowOf(webView()).setHitTestResult(
            ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://b.example/")
        )
        // the WebView's engine hands a long press to the view's long-click listener
        shadowOf(webView()).onLongClickListener.onLongClick(webView())
        // Picks the background-tab entry in the long-press list dialog by its text.
        clickListRow(activity.getString(R.string.dialog_open_background_tab))

        assertEquals(2, windows().size)
        // The front window stays current while b loads in the new window behind it.
        assertEquals(front, current())
        assertEquals("2", text(R.id.zero_browser_main_footer_add_window_num))
        await { loadedUrls() == setOf("https://a.example/", "https://b.example/") }
    }

    @Test
    fun moreMenuAddsTheOpenPageAsABookmark() {
        start()
        post("open_web_page_url", "https://a.example/")

        // The footer's more button opens a menu dialog and add-bookmark opens a confirm dialog;
        // dialogView finds the newest one each time.
        webPage().binding.footer.moreLayout.performClick()
        dialogView().findViewById<View>(R.id.zero_browser_more_menu_add_bookmark).performClick()
        idle()
        dialogView().findViewById<View>(R.id.common_dialog_positive).performClick()

        await {
            // The bookmark is written off the main thread, so the root folder is polled until the
            // URL appears.
            getZeroBrowserDB().browsingBookmarkDao().findByFolderId(BrowsingBookmark.ROOT).blockingGet()
                .any { it.url == "https://a.example/" }
        }
    }

    @Test
    fun mePageHistoryPickOpensInTheWebPage() {
        start()
        view(R.id.zero_browser_main_footer_personal).performClick()
        idle()
        view(R.id.zero_browser_mine_history_record).performClick()
        val history = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ZeroBrowserHistoryActivity::class.java.name, history.intent.component!!.className)

        // The history screen's url extra is fed back as its result.
        shadowOf(activity).receiveResult(history.intent, Activity.RESULT_OK, Intent().putExtra("url", "https://picked.example/"))
        idle()
        assertEquals("https://picked.example/", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun backGoesBackInThePageThenToThePreviousPageThenClosesAnExtraWindow() {
        start()
        // A second window is opened so the last back can close it instead of prompting to exit.
        view(R.id.zero_browser_main_footer_add_window).performClick()
        activity.findViewById<View>(R.id.zero_browser_window_manager_new_window).performClick()
        post("open_web_page_url", "https://a.example/")

        // With history in the WebView, back calls goBack once; without it, back returns to the
        // home page.
        shadowOf(webView()).setCanGoBack(true)
        back()
        assertEquals(1, shadowOf(webView()).goBackInvocations)
        shadowOf(webView()).setCanGoBack(false)
        back()
        assertTrue(page() is ZeroBrowserHomeFragment)

        back()
        assertEquals(1, windows().size)
        assertEquals("1", text(R.id.zero_browser_main_footer_add_window_num))
        // Closing the extra window leaves one window and keeps the activity running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aBookPageLeftBehindDoesNotKeepBackFromTheExitPrompt() {
        start()
        // as the web page's read mode opens it
        current().navigateTo("read_book_fragment", Bundle().apply { putString("bookUrl", "https://book.example/") }, true)
        idle()
        assertTrue(page() is ReadBookFragment)
        back()
        assertTrue(page() is ZeroBrowserHomeFragment)

        // The book page must not swallow this back press, so the exit prompt's toast shows.
        back()
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.zero_browser_exit_app)))
    }

    @Test
    fun leavingClearsTheHistoryWhenSetTo() {
        ZeroBrowserSettings.isExitWithCleanBrowserHistory = true
        getZeroBrowserDB().browsingHistoryDao().insert(BrowsingHistory("https://a.example/", "A", 0, System.currentTimeMillis()))
        start()

        // Destroying the activity counts as leaving, and the history is cleared in the background,
        // so it is polled.
        controller.pause().stop().destroy()
        await { getZeroBrowserDB().browsingHistoryDao().getPage(10, 0).blockingGet().isEmpty() }
    }

    @Test
    fun recreatingTheWindowIsNoExitAndCleansNothing() {
        ZeroBrowserSettings.isExitWithCleanCookie = true
        start()
        // A cookie set while clean-on-exit is on must survive recreate, because recreating is not
        // leaving.
        CookieManager.getInstance().setCookie("https://a.example/", "k=v")

        // what the "recreate" event does, on this activity alone
        activity.recreate()
        idle()
        assertEquals("k=v", CookieManager.getInstance().getCookie("https://a.example/"))
    }

    @Test
    fun eventsFromOtherScreensReachTheMainWindow() {
        start()
        post("open_web_page_url", "https://a.example/")
        assertEquals("https://a.example/", shadowOf(webView()).lastLoadedUrl)

        // open_new_window makes a new front window that loads the URL, unlike the background
        // variant.
        post("open_new_window", "https://b.example/")
        assertEquals(2, windows().size)
        assertEquals("https://b.example/", shadowOf(webView()).lastLoadedUrl)

        // Painting the status bar red first makes any recolouring by the update_system_bar event
        // show as a change.
        activity.window.statusBarColor = Color.RED
        LiveEventBus.get<Boolean>("update_system_bar").post(true)
        idle()
        assertNotEquals(Color.RED, activity.window.statusBarColor)
    }

    // -- helpers --

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Starts the main activity; the windows are restored off the main thread. */
    private fun start(intent: Intent? = null) {
        // Without an intent, Robolectric builds its default intent for the activity.
        controller = if (intent == null) Robolectric.buildActivity(ZeroBrowserMainActivity::class.java)
        else Robolectric.buildActivity(ZeroBrowserMainActivity::class.java, intent)
        controller.setup()
        // setup runs the activity from create to resume; windows are restored later, so the first
        // window is awaited before idling.
        await { windows().isNotEmpty() }
        idle()
    }

    /**
     * Polls under a ten-second wall-clock limit: it idles one second of looper time first, then
     * between checks it sleeps 50 ms so background threads can finish and runs queued main-thread
     * work; once the limit passes the assertion fails with "timed out".
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        idle()
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Posts on the bus, then idles so main-thread observers run before the next step.
     */
    private fun post(key: String, url: String) {
        LiveEventBus.get<String>(key).post(url)
        idle()
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    private fun windows() = activity.supportFragmentManager.fragments.filterIsInstance<ZeroBrowserMainFragment>()

    /**
     * Exactly one window is expected to be unhidden; single throws otherwise.
     */
    private fun current() = windows().single { !it.isHidden }

    /** The page the current window shows. */
    private fun page(): Fragment = current().childFragmentManager.fragments.single { !it.isHidden }

    private fun view(id: Int): View = current().requireView().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun webPage() = page() as ZeroBrowserWebFragment

    private fun webView(): WebView = webPage().binding.webView

    /**
     * Collects the last loaded URL of every web page in every window, hidden ones included, as a
     * set, so order and duplicates do not count; pages that loaded nothing are skipped.
     */
    private fun loadedUrls() = windows().flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<ZeroBrowserWebFragment>()
        .mapNotNull { shadowOf(it.binding.webView).lastLoadedUrl }
        .toSet()

    private fun tiles(): RecyclerView = view(R.id.zero_browser_home_web_navigation_list) as RecyclerView

    private fun tile(position: Int): View = tiles().findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The add tile's marker entry is dropped so that only real tiles are compared.
     */
    private fun tileUrls(): List<String> =
        (tiles().adapter as DragShakeRecyclerViewAdapter).items.map { it.url }.filter { it != "url_add_web_navigation" }

    private fun savedTileUrls() = getZeroBrowserDB().webNavigationDao().getAll().map { it.url }

    /**
     * The difference between the two window positions plus half the child's size gives the child's
     * centre in the parent's coordinates: a parent at (0, 200) and a 100×80 child at (40, 300)
     * give (90, 140).
     */
    private fun pointIn(parent: View, child: View): Pair<Float, Float> {
        val p = IntArray(2).also { parent.getLocationInWindow(it) }
        val c = IntArray(2).also { child.getLocationInWindow(it) }
        return (c[0] - p[0] + child.width / 2f) to (c[1] - p[1] + child.height / 2f)
    }

    private fun frame(view: View) {
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        idle()
    }

    private fun touch(target: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, giving a single-pointer event with no meta state;
        // after dispatch it is recycled and the looper advanced 20 ms, so gesture code sees time
        // pass between events.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        target.dispatchTouchEvent(event)
        event.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /**
     * The last dialog fragment that has a view and is not being removed, so a dialog on its way
     * out is passed over.
     */
    private fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
        .last { it.view != null && !it.isRemoving }

    /** The dialog shown last; some are shown after background work. */
    private fun dialogView(): View {
        await { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null && !it.isRemoving } }
        return dialog().requireView()
    }

    /** The add-tile dialog's bookmark lists, the nested folder's last. */
    private fun bookmarkPages() = dialog().childFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<WebNavBookmarkFragment>()

    /**
     * Bookmark lists are laid out by hand before their rows are read.
     */
    private fun rows(fragment: Fragment) = laidOut(fragment.requireView().findViewById(R.id.zero_browser_bookmark_list))

    private fun laidOut(list: RecyclerView): RecyclerView {
        // Exact measures of 1080 by 10,000 give the list room enough that every row of these short
        // lists is bound as a child.
        list.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(10_000, MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 10_000)
        return list
    }

    private fun clickListRow(text: String) {
        // Finds the dialog row whose text matches; first() fails the test if none does.
        val list = laidOut(dialogView().findViewById(R.id.dialog_list_recycler_view))
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.dialog_list_item_text).text.toString() == text }
            .performClick()
        idle()
    }
}
