package app.bellatra.browser.common.bussiness.gm

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.ConsoleMessage
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.FileUtils
import app.bellatra.browser.main.common.database.entities.gm.GreasyMonkeyScript
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsScriptManagerActivity
import app.bellatra.browser.main.web.activity.ZeroBrowserWebActivity
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.xm.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import splitties.init.appCtx
import java.net.InetAddress
import java.time.Duration

/**
 * User scripts: installed from the script manager, run on the pages they match, switched off and
 * deleted there.
 */
@RunWith(RobolectricTestRunner::class)
class GreasyMonkeyJobsTest {

    private val dao get() = getZeroBrowserDB().greasyMonkeyScriptDao
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        getZeroBrowserDB().clearAllTables()
        // The app's start runs GreasyMonkey.init() once consent is given (else it is run here): it
        // reads the assets, adds the stored scripts to the list a moment later and makes its
        // notification channels last. Waited out, so no script of its lands after the test's own.
        if (ZeroBrowserSettings.zeroBrowserShowPrivacyDialog) {
            GreasyMonkey.init()
        }
        val notifications = appCtx.getSystemService(NotificationManager::class.java)
        await { notifications.getNotificationChannel(GreasyMonkey.EVENT_NOTIFICATION_CHANNEL_ID) != null }
        Thread.sleep(200)
        idle()
        GreasyMonkey.scriptList.clear()
    }

    // A screen left open would still take the script list's events in the next test, and the next
    // start would read this test's scripts.
    @After
    fun cleanUp() {
        controllers.forEach { it.pause().stop().destroy() }
        getZeroBrowserDB().clearAllTables()
    }

    @Test
    fun scriptFromTheAddDialogIsStoredWithItsRequire() {
        val server = MockWebServer()
        server.start(InetAddress.getLoopbackAddress(), 0)
        val lib = server.url("/lib.js").toString()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/lib.js" -> MockResponse().setBody("var lib = 3;")
                else -> MockResponse().setBody(
                    "// ==UserScript==\n// @name Stored\n// @namespace t\n// @match https://*/*\n" +
                            "// @require $lib\n// ==/UserScript==\nvoid lib;\n"
                )
            }
        }
        try {
            val activity = Robolectric.buildActivity(ZeroBrowserSettingsScriptManagerActivity::class.java).setup().also { controllers.add(it) }.get()
            activity.findViewById<View>(R.id.zero_browser_script_list_add).performClick()
            lastDialogView(activity).findViewById<EditText>(R.id.common_dialog_edit_text)
                .setText(server.url("/stored.user.js").toString())
            lastDialogView(activity).findViewById<View>(R.id.common_dialog_positive).performClick()

            await { dao.getAll().isNotEmpty() }
            assertEquals(listOf(lib), dao.getAll().single().requiresStrList)
            assertEquals("var lib = 3;", FileUtils.readGmFile(appCtx, FileUtils.buildLibFileName("t:Stored", lib)))
            await { activity.findViewById<RecyclerView>(R.id.zero_browser_script_list).adapter!!.itemCount == 1 }

            // after a restart the script comes back from the database with its require
            GreasyMonkey.scriptList.clear()
            GreasyMonkey.init()
            await { GreasyMonkey.scriptList.isNotEmpty() }
            assertEquals("var lib = 3;", GreasyMonkey.scriptList.single().requires.single().content)
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun scriptPageShowsAnInstallButtonThatInstallsIt() {
        val server = MockWebServer()
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(
            MockResponse().setBody("// ==UserScript==\n// @name Paged\n// @namespace t\n// @include *\n// ==/UserScript==\nvoid 0;\n")
        )
        try {
            val url = server.url("/paged.user.js").toString()
            val webView = openPage(url).binding.webView
            shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
            assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("gm_install"))

            // what the button sends
            val message = """{"ChromeXt":{"type":"installScript","key":${GreasyMonkey.randomSeed},"id":"","data":{}}}"""
            shadowOf(webView).webChromeClient.onConsoleMessage(
                ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.DEBUG)
            )
            await { dao.getAll().any { it.name == "Paged" } }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun matchingPageGetsTheScriptAndItsValuesAreStored() {
        val script = GreasyMonkeyScript(
            id = "run", name = "Run", matches = listOf("https://example.com/*"),
            grants = listOf("GM_setValue"), code = "window.ranByTest = 1;"
        )
        GreasyMonkey.saveScript(script)
        val fragment = openPage("https://example.com/a")
        val webView = fragment.binding.webView

        shadowOf(webView).webViewClient.onPageStarted(webView, "https://example.com/a", null)
        val injected = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(injected.contains("window.ranByTest = 1;"))
        assertTrue(injected.contains("function GM_setValue("))

        webView.evaluateJavascript("marker", null)
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://example.org/a", null)
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)
        script.isEnable = false
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://example.com/a", null)
        assertEquals("marker", shadowOf(webView).lastEvaluatedJavascript)

        // GM_setValue reaches the app as a console message of the page
        val message = """{"ChromeXt":{"type":"GM_setValue","key":${GreasyMonkey.randomSeed},"id":"run","data":{"key":"count","value":5}}}"""
        assertTrue(shadowOf(webView).webChromeClient.onConsoleMessage(
            ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.DEBUG)
        ))
        await { dao.getAll().singleOrNull()?.storage?.optInt("count") == 5 }
    }

    @Test
    fun switchedOffScriptStaysOffAndDeletedScriptIsGone() {
        GreasyMonkey.saveScript(
            GreasyMonkeyScript(
                id = "gone", name = "Gone", matches = listOf("https://*/*"),
                requiresStrList = listOf("https://cdn.example/gone.js")
            )
        )
        GreasyMonkey.saveScript(GreasyMonkeyScript(id = "kept", name = "Kept", matches = listOf("https://*/*")))
        val file = FileUtils.buildLibFileName("gone", "https://cdn.example/gone.js")
        FileUtils.writeGmFile(appCtx, "var gone;", file)
        val activity = Robolectric.buildActivity(ZeroBrowserSettingsScriptManagerActivity::class.java).setup().also { controllers.add(it) }.get()
        val list = activity.findViewById<RecyclerView>(R.id.zero_browser_script_list)
        layOut(list)

        list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<SwitchCompat>(R.id.zero_browser_script_list_item_switch).performClick()
        await { dao.getAll().single { it.id == "gone" }.isEnable == false }
        assertFalse(GreasyMonkeyUtils.matchesScript(GreasyMonkey.scriptList.first { it.id == "gone" }, "https://example.com/"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        lastDialogView(activity).findViewById<View>(R.id.dialog_item_delete).performClick()
        await { list.adapter!!.itemCount == 1 }
        // the list's next frame shows the other script in the deleted one's row
        layOut(list)
        Thread.sleep(200)
        idle()
        assertEquals(listOf("kept"), dao.getAll().map { it.id })
        assertEquals(listOf("kept"), GreasyMonkey.scriptList.map { it.id })
        assertNull(FileUtils.readGmFile(appCtx, file))
    }

    private fun openPage(url: String): ZeroBrowserWebFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), ZeroBrowserWebActivity::class.java)
            .putExtra("zero_browser_web_title", "")
            .putExtra("zero_browser_web_url", url)
        val activity = Robolectric.buildActivity(ZeroBrowserWebActivity::class.java, intent).setup().also { controllers.add(it) }.get()
        // the web fragment's page is opened a moment after the activity starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity.supportFragmentManager.fragments.filterIsInstance<ZeroBrowserWebFragment>().single()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun lastDialogView(activity: FragmentActivity): View {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
    }

    private fun layOut(list: RecyclerView) {
        list.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(10_000, MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 10_000)
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle()
        }
    }
}
