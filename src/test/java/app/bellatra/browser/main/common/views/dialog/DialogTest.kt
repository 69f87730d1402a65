/*
 * Drives the app's dialogs from the screens that open them under Robolectric and checks what each
 * choice changes. The effects checked are settings values, the consent callback, process exit, the
 * whitelist adapter, a loaded web page and the installed-script list. The helpers take the last
 * DialogFragment in the activity's fragment manager and idle the main looper so fragment
 * transactions and posted work run. They also lay out list dialogs so their rows have view
 * holders. Settings a test may change are read when the test instance is built and written back
 * after it.
 */
package app.bellatra.browser.main.common.views.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bellatra.browser.common.bussiness.gm.GreasyMonkey
import app.bellatra.browser.common.bussiness.privacy.PrivacyManager
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsAdBlockWhitelistActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsGeneralSettingsActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsScriptManagerActivity
import app.bellatra.browser.main.web.utils.WebViewUtils
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers
import java.net.InetAddress
import java.security.Permission
import java.time.Duration

/** Each dialog opened from the screen a user opens it on, and the effect of the choice made in it. */
@RunWith(RobolectricTestRunner::class)
class DialogTest {

    /**
     * JUnit 4 builds a new instance for each test, so these fields hold the values as each test
     * begins.
     */
    private val incognito = ZeroBrowserSettings.isIncognito
    private val textSizeNum = ZeroBrowserSettings.textSizeNum
    private val textEncoding = ZeroBrowserSettings.textEncoding
    private val userAgentId = ZeroBrowserSettings.userAgentId
    private val searchChoice = ZeroBrowserSettings.searchChoice

    // The settings object lives for the whole run, so what a test changes is put back.
    @After
    fun restore() {
        ZeroBrowserSettings.isIncognito = incognito
        ZeroBrowserSettings.textSizeNum = textSizeNum
        ZeroBrowserSettings.textEncoding = textEncoding
        ZeroBrowserSettings.userAgentId = userAgentId
        ZeroBrowserSettings.searchChoice = searchChoice
        // This is called after every test, so a notice flag set by askForConsent does not carry
        // into the next test.
        ZeroBrowserSettings.hidePrivacyDialog()
    }

    @Test
    fun agreeingToThePrivacyNoticeRunsTheStartUp() {
        // This is set only if agreeing runs the registered callback's init.
        var started = false
        askForConsent(object : PrivacyManager.IPrivacyCallback {
            override fun init() {
                started = true
            }
        })
        val activity = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup().get()

        clickDialogView(activity, R.id.common_dialog_positive)

        assertTrue(started)
        // After agreeing, the notice is recorded as no longer to be shown.
        assertFalse(ZeroBrowserSettings.zeroBrowserShowPrivacyDialog)
    }

    @Test
    fun decliningThePrivacyNoticeLeavesTheApp() {
        var started = false
        askForConsent(object : PrivacyManager.IPrivacyCallback {
            override fun init() {
                started = true
            }
        })
        val activity = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup().get()

        // The decline path calls System.exit, so it runs inside trapExit; otherwise it would end
        // the test JVM.
        val exit = trapExit { clickDialogView(activity, R.id.common_dialog_negative) }

        // The exit asked for status 0, and the process kill was recorded by ShadowProcess. Neither
        // the start-up callback nor the notice flag was touched.
        assertEquals(0, exit.status)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertFalse(started)
        assertTrue(ZeroBrowserSettings.zeroBrowserShowPrivacyDialog)
    }

    @Test
    fun footerMoreMenuSendsTheChosenAction() {
        // With the notice hidden, no consent dialog becomes the last DialogFragment that the
        // helpers would pick.
        ZeroBrowserSettings.hidePrivacyDialog()
        ZeroBrowserSettings.isIncognito = false
        val activity = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup().get()
        // Idling lets start-up work posted by the main activity run before the footer is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.zero_browser_main_footer_more).performClick()
        clickDialogView(activity, R.id.zero_browser_more_menu_incognito)

        assertTrue(ZeroBrowserSettings.isIncognito)
        // The more menu must have dismissed itself after the choice: no dialog fragment is still
        // added.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment && it.isAdded })
    }

    @Test
    fun copiedLinkIsOfferedAndOpened() {
        ZeroBrowserSettings.hidePrivacyDialog()
        // This is emptied beforehand, and the end of the test expects it to hold the opened link.
        ZeroBrowserSettings.lastSaveLink = ""
        val url = "https://example.org/page.html"
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is set before the activity is built, so it is already there when the activity
        // starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", url))
        val activity = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup().get()

        assertEquals(
            activity.getString(R.string.zero_browser_common_link_detect_dialog_content),
            lastDialogView(activity).findViewById<TextView>(R.id.common_dialog_content).text.toString()
        )
        clickDialogView(activity, R.id.common_dialog_positive)
        // the web page is shown 100 ms after it is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Every WebView under the decor view is searched, since the test does not know which one
        // shows the page.
        assertTrue(webViews(activity.window.decorView).any { shadowOf(it).lastLoadedUrl == url })
        assertEquals(url, ZeroBrowserSettings.lastSaveLink)
    }

    @Test
    fun textSizePickerStoresTheChosenSize() {
        // Level 3 shows as bar progress 2, and progress 4 stores level 1. In both pairs the two
        // numbers add up to 5.
        ZeroBrowserSettings.textSizeNum = 3
        val activity = Robolectric.buildActivity(ZeroBrowserSettingsGeneralSettingsActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.zero_browser_settings_general_settings_web_text_size).performClick()
        val seekBar = lastDialogView(activity).findViewById<SeekBar>(R.id.text_size_seekbar)
        // the bar runs opposite to the stored size level
        assertEquals(2, seekBar.progress)
        seekBar.progress = 4
        clickDialogView(activity, R.id.common_dialog_positive)

        assertEquals(1, ZeroBrowserSettings.textSizeNum)
    }

    @Test
    fun listPickersStoreTheChosenRow() {
        val activity = Robolectric.buildActivity(ZeroBrowserSettingsGeneralSettingsActivity::class.java).setup().get()

        // text encoding: the row's own text is what gets stored
        activity.findViewById<View>(R.id.zero_browser_settings_general_settings_web_text_encode).performClick()
        val encodings = listRowTexts(activity)
        // Picking a row that differs from the current value makes the assertion prove the choice
        // changed something.
        val encoding = encodings.first { it != ZeroBrowserSettings.textEncoding }
        clickListDialogRow(activity, encodings.indexOf(encoding))
        assertEquals(encoding, ZeroBrowserSettings.textEncoding)

        // user agent: stored by id
        val agents = WebViewUtils.getUserAgentList()
        // The agent's index in getUserAgentList is used as the row position, so this relies on the
        // dialog listing agents in that order.
        val agent = agents.indexOfFirst { it.id != ZeroBrowserSettings.userAgentId }
        activity.findViewById<View>(R.id.zero_browser_settings_general_settings_user_agent).performClick()
        clickListDialogRow(activity, agent)
        assertEquals(agents[agent].id, ZeroBrowserSettings.userAgentId)

        // search engine: stored by its shown name
        activity.findViewById<View>(R.id.zero_browser_settings_general_settings_search_engine).performClick()
        val engines = listRowTexts(activity)
        val engine = engines.first { it != ZeroBrowserSettings.searchChoice }
        clickListDialogRow(activity, engines.indexOf(engine))
        assertEquals(engine, ZeroBrowserSettings.searchChoice)
    }

    @Test
    fun whitelistDomainIsAddedByTheEditDialogAndRemovedFromItsMenu() {
        val activity = Robolectric.buildActivity(ZeroBrowserSettingsAdBlockWhitelistActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.zero_browser_ad_block_whitelist)
        // The adapter's data holds the domain strings, which are checked before and after each
        // dialog.
        val domains = list.adapter as BaseQuickAdapter<*, *>

        activity.findViewById<View>(R.id.zero_browser_ad_block_whitelist_add).performClick()
        lastDialogView(activity).findViewById<EditText>(R.id.common_dialog_edit_text).setText("example.org")
        clickDialogView(activity, R.id.common_dialog_positive)
        assertTrue(domains.data.contains("example.org"))

        // Without a layout pass the list has no view holders, and findViewHolderForAdapterPosition
        // would return null.
        layOut(list)
        list.findViewHolderForAdapterPosition(domains.data.indexOf("example.org"))!!.itemView.performLongClick()
        // Row 0 of the long-press menu is the remove choice the test expects.
        clickListDialogRow(activity, 0)
        assertFalse(domains.data.contains("example.org"))
    }

    @Test
    fun scriptAddressFromTheAddDialogIsInstalled() {
        val server = MockWebServer()
        // Port 0 takes any free port on loopback, and server.url builds the matching address.
        server.start(InetAddress.getLoopbackAddress(), 0)
        try {
            // The body is a minimal userscript header whose name is the one polled for below.
            server.enqueue(
                MockResponse().setBody(
                    "// ==UserScript==\n// @name Dialog test script\n// @match *://*/*\n// ==/UserScript==\nvoid 0;\n"
                )
            )
            val activity = Robolectric.buildActivity(ZeroBrowserSettingsScriptManagerActivity::class.java).setup().get()

            activity.findViewById<View>(R.id.zero_browser_script_list_add).performClick()
            lastDialogView(activity).findViewById<EditText>(R.id.common_dialog_edit_text)
                .setText(server.url("/dialog-test.user.js").toString())
            clickDialogView(activity, R.id.common_dialog_positive)

            // Installing finishes outside the click handler, so the script list is polled.
            await { GreasyMonkey.scriptList.any { it.name == "Dialog test script" } }
        } finally {
            // The server is shut down even when await times out.
            server.shutdown()
        }
    }

    /** Sets the first-launch notice to show again, with [startUp] as the work it waits for. */
    private fun askForConsent(startUp: PrivacyManager.IPrivacyCallback) {
        // The private static preferences field is set through reflection, and commit writes at
        // once, so the activity built next reads the flag as true.
        ReflectionHelpers.getStaticField<SharedPreferences>(ZeroBrowserSettings::class.java, "preferences")
            .edit().putBoolean("zero_browser_show_privacy_dialog", true).commit()
        PrivacyManager.registerCallback(startUp)
    }

    /**
     * It is a SecurityException so checkExit may throw it, and it carries the status that exit
     * asked for.
     */
    private class ExitCalled(val status: Int) : SecurityException()

    /** Runs [block], which must end the process, and returns the exit it asked for. */
    @Suppress("DEPRECATION")
    private fun trapExit(block: () -> Unit): ExitCalled {
        val previous = System.getSecurityManager()
        /**
         * Every other permission check passes, so only the exit is intercepted.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                throw ExitCalled(status)
            }
        })
        try {
            // assertThrows fails the test if block returns normally, and otherwise returns the
            // ExitCalled it threw.
            return assertThrows(ExitCalled::class.java) { block() }
        } finally {
            // The previous manager is restored even when the assertion fails.
            System.setSecurityManager(previous)
        }
    }

    private fun lastDialogView(activity: FragmentActivity): View {
        // Idling first lets a dialog that was shown by a pending transaction be added. last()
        // throws if no dialog is present.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
    }

    private fun clickDialogView(activity: FragmentActivity, id: Int) {
        lastDialogView(activity).findViewById<View>(id).performClick()
        // Idling after the click runs work the click posted, such as dismissal or the next dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun listRowTexts(activity: FragmentActivity): List<String> {
        val list = lastDialogView(activity).findViewById<RecyclerView>(R.id.dialog_list_recycler_view)
        layOut(list)
        // This relies on every row fitting in the 10,000-pixel layout; a row without a holder
        // makes !! throw.
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView
                .findViewById<TextView>(R.id.dialog_list_item_text).text.toString()
        }
    }

    private fun clickListDialogRow(activity: FragmentActivity, position: Int) {
        val list = lastDialogView(activity).findViewById<RecyclerView>(R.id.dialog_list_recycler_view)
        layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The 1080 by 10,000 size is tall enough that every row in these lists gets bound.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(
            MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(10_000, MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 10_000)
    }

    /**
     * A depth-first walk that collects each WebView in the tree under root.
     */
    private fun webViews(root: View): List<WebView> = when (root) {
        is WebView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { webViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The deadline is 10 seconds, checked every 50 ms, and idling the looper between checks lets
     * main-thread callbacks from background work run.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
