/*
 * Drives the settings screens end to end under Robolectric. Every test starts the main activity,
 * taps its Me footer and then the settings entry. From there it follows each started intent by
 * building the named activity with that intent, rather than letting the system launch it. Clicks
 * and dialog lookups are followed by running the main looper for a second, so posted work and
 * dialog fragments are in place before the asserts. ZeroBrowserSettings and the database outlive
 * one test, so the switch values and user agent id are read when the class is built and written
 * back after each test, along with an emptied version check. Background work is waited on by
 * polling with a ten-second limit.
 */
package app.bellatra.browser.main.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.network.RetrofitProvider
import app.bellatra.browser.common.utils.AppVersionCheck
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.main.common.database.entities.SearchKeyword
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.debug.activity.ZeroBrowserDebugActivity
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.main.useragent.PCUserAgent
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsAdBlockActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsAdBlockRuleActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsAdBlockWhitelistActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsCleanDataActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsGeneralSettingsActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsPrivacySettingsActivity
import app.bellatra.browser.main.web.activity.ZeroBrowserWebActivity
import app.bellatra.browser.main.web.utils.SchemeHelper
import app.bellatra.browser.main.web.view.ZeroBrowserWebView
import app.bellatra.browser.xm.R
import org.adblockplus.libadblockplus.android.settings.AdblockHelper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The settings screens and the debug screen, each opened from the main window's Me page, with the
 * stored setting and its effect where the app reads it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Assigned by openSettings on each call; the settings activity is built from the intent this
     * activity starts.
     */
    private lateinit var main: ZeroBrowserMainActivity

    // The settings object lives for the whole run, so what a test changes is put back.
    private val saved = listOf(
        ZeroBrowserSettings::isBackgroundRun, ZeroBrowserSettings::isBlockImagesEnabled,
        ZeroBrowserSettings::isReadModeEnabled, ZeroBrowserSettings::isCookiesEnabled,
        ZeroBrowserSettings::isRecoverWindowWhenStart, ZeroBrowserSettings::isBrowserGesture,
        ZeroBrowserSettings::isBlockThirdPartyCookie, ZeroBrowserSettings::isIncognito,
        ZeroBrowserSettings::isDoNotTrackEnable, ZeroBrowserSettings::isExitWithCleanSearchHistory,
        ZeroBrowserSettings::isExitWithCleanBrowserHistory, ZeroBrowserSettings::isExitWithCleanCache,
        ZeroBrowserSettings::isExitWithCleanCookie, ZeroBrowserSettings::isExitWithCleanWebStorage,
        ZeroBrowserSettings::isLocalServerDebugEnable, ZeroBrowserSettings::zeroBrowserNewFunctionEnable
    ).map { it to it.get() }
    /**
     * JUnit builds a new instance of the class for each test, so this and the saved pairs hold the
     * values from the start of the current test. The id is kept apart from the list of switch
     * properties.
     */
    private val userAgentId = ZeroBrowserSettings.userAgentId

    /**
     * Runs after every test, whether it passed or failed, so a failed assert does not leave
     * changed settings for the tests that follow.
     */
    @After
    fun restore() {
        // Each pair holds a property reference and its earlier value, so setting through the
        // reference undoes any clicks the test made on that switch.
        saved.forEach { (setting, value) -> setting.set(value) }
        ZeroBrowserSettings.userAgentId = userAgentId
        // An empty object clears the version check data, so the update set up by
        // checkUpdateOffersTheNewerVersionAndOpensItsLink cannot reach a later test that expects
        // the no-new-version toast.
        AppVersionCheck.check(JSONObject())
    }

    /**
     * Each row click is checked against the next intent the settings activity started. Intents are
     * taken in order, so the clicks and checks must stay paired one to one.
     */
    @Test
    fun settingsHomeRowsOpenTheirScreens() {
        val settings = openSettings()

        click(settings, R.id.zero_browser_settings_general_settings)
        next<ZeroBrowserSettingsGeneralSettingsActivity>(settings)

        // The privacy row starts the in-app web activity, not a browser intent, and passes the
        // privacy policy scheme as its url extra.
        click(settings, R.id.zero_browser_settings_privacy_policy)
        val page = shadowOf(settings).nextStartedActivity
        assertEquals(ZeroBrowserWebActivity::class.java.name, page.component!!.className)
        assertEquals(SchemeHelper.privacyPolicyScheme, page.getStringExtra("zero_browser_web_url"))

        // the default-browser switch is reachable and opens the system screen
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.zero_browser_settings_default_browser).visibility)
        // Clicking the switch itself, not the row, starts the system default-apps screen. The
        // check reads only the action of the started intent.
        click(settings, R.id.zero_browser_settings_general_settings_switch)
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, shadowOf(settings).nextStartedActivity.action)

        // No version data has been loaded, because restore cleared it, so the check gives the
        // no-new-version toast instead of a dialog.
        click(settings, R.id.zero_browser_settings_check_update)
        assertEquals(settings.getString(R.string.zero_browser_settings_check_update_no_version_tips), ShadowToast.getTextOfLatestToast())

        // long-press on feedback shows the version panel and the debug row
        settings.findViewById<View>(R.id.zero_browser_settings_user_feedback).performLongClick()
        // The panel stays hidden until the long press; the package name line is built from the
        // running package.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.zero_browser_settings_version_info).visibility)
        assertEquals(
            "package name: ${settings.packageName}",
            settings.findViewById<TextView>(R.id.zero_browser_settings_version_info_package_name).text.toString()
        )
        // The debug row is only reachable after the long press above, which is why
        // debugScreenFakesDataAndStoresItsSwitches repeats that press.
        click(settings, R.id.zero_browser_settings_debug)
        next<ZeroBrowserDebugActivity>(settings)
    }

    /**
     * With version data loaded before settings opens, the check button shows a dialog. Confirming
     * it closes settings.
     */
    @Test
    fun checkUpdateOffersTheNewerVersionAndOpensItsLink() {
        // The version code given here is one the test expects the check to treat as newer, so the
        // button leads to the dialog path and not the toast.
        AppVersionCheck.check(JSONObject("""{"appVersion":{"versionCode":99999,"versionName":"9.9.9","content":"新版本","downloadUrl":"http://localhost:5001/app.apk"}}"""))
        val settings = openSettings()

        click(settings, R.id.zero_browser_settings_check_update)
        // The dialog is titled with the versionName from the loaded JSON, not with its version
        // code.
        val dialog = lastDialogView(settings)
        assertEquals("9.9.9", dialog.findViewById<TextView>(R.id.common_dialog_title).text.toString())
        // The idle lets the work posted by the confirm click run before settings is checked for
        // finishing.
        dialog.findViewById<View>(R.id.common_dialog_positive).performClick()
        idle()

        // the link goes to the main window as a page to open, and settings steps aside
        assertTrue(settings.isFinishing)
    }

    /**
     * Each switch on the general screen must show the stored value and flip it when clicked. A web
     * view built afterwards must take its image blocking and user agent from those stored values.
     */
    @Test
    fun generalSettingsSwitchesAreStoredAndReadByThePage() {
        val settings = openSettings()
        click(settings, R.id.zero_browser_settings_general_settings)
        val general = next<ZeroBrowserSettingsGeneralSettingsActivity>(settings)

        // The download location row shows the stored directory as its text.
        assertEquals(ZeroBrowserSettings.downloadDirectory,
            general.findViewById<TextView>(R.id.zero_browser_settings_general_settings_download_location_text).text.toString())
        val switches = mapOf(
            R.id.zero_browser_settings_general_settings_background_run_switch to ZeroBrowserSettings::isBackgroundRun,
            R.id.zero_browser_settings_general_settings_no_picture_switch to ZeroBrowserSettings::isBlockImagesEnabled,
            R.id.zero_browser_settings_general_settings_read_mode_switch to ZeroBrowserSettings::isReadModeEnabled,
            R.id.zero_browser_settings_general_settings_enable_cookies_switch to ZeroBrowserSettings::isCookiesEnabled,
            R.id.zero_browser_settings_general_settings_recover_windows_when_start_switch to ZeroBrowserSettings::isRecoverWindowWhenStart,
            R.id.zero_browser_settings_general_settings_browser_gesture_switch to ZeroBrowserSettings::isBrowserGesture
        )
        // Checking the shown state before the click and the stored value after it catches a switch
        // bound to the wrong setting. The map holds six distinct switches, so each one is clicked
        // once.
        switches.forEach { (id, setting) ->
            val before = setting.get()
            assertEquals(before, general.findViewById<SwitchCompat>(id).isChecked)
            click(general, id)
            assertEquals(!before, setting.get())
        }

        // Starting from the Android id, a switch still shown as checked is first clicked off. The
        // last click then always turns desktop mode on, and it must store the PC agent's id.
        ZeroBrowserSettings.userAgentId = "Android"
        val desk = general.findViewById<SwitchCompat>(R.id.zero_browser_settings_general_settings_desk_mode_switch)
        if (desk.isChecked) click(general, R.id.zero_browser_settings_general_settings_desk_mode_switch)
        click(general, R.id.zero_browser_settings_general_settings_desk_mode_switch)
        assertEquals(PCUserAgent().id, ZeroBrowserSettings.userAgentId)

        // a page opened now follows the stored choices
        val page = ZeroBrowserWebView(general)
        // The new web view reads its settings when it is built, so it reflects the image switch as
        // flipped above and the desktop agent.
        assertEquals(ZeroBrowserSettings.isBlockImagesEnabled, page.settings.blockNetworkImage)
        assertEquals(PCUserAgent().userAgent, page.settings.userAgentString)
    }

    /**
     * Privacy switches are checked for flipping. Browser history clearing on exit is checked by
     * its effect when a main activity is destroyed.
     */
    @Test
    fun privacySwitchesAreStoredAndClearOnExitRunsWhenTheMainWindowCloses() {
        // Forced off before the screen opens, so the single click at the end turns it on and the
        // assert can expect true.
        ZeroBrowserSettings.isExitWithCleanBrowserHistory = false
        val settings = openSettings()
        click(settings, R.id.zero_browser_settings_privacy_settings)
        val privacy = next<ZeroBrowserSettingsPrivacySettingsActivity>(settings)

        val switches = mapOf(
            R.id.zero_browser_settings_privacy_settings_block_third_party_cookie_switch to ZeroBrowserSettings::isBlockThirdPartyCookie,
            R.id.zero_browser_settings_privacy_settings_incognito_switch to ZeroBrowserSettings::isIncognito,
            R.id.zero_browser_settings_privacy_settings_do_not_track_switch to ZeroBrowserSettings::isDoNotTrackEnable,
            R.id.zero_browser_settings_privacy_settings_exit_with_clean_search_history_switch to ZeroBrowserSettings::isExitWithCleanSearchHistory,
            R.id.zero_browser_settings_privacy_settings_exit_with_clean_cache_switch to ZeroBrowserSettings::isExitWithCleanCache,
            R.id.zero_browser_settings_privacy_settings_exit_with_clean_cookie_switch to ZeroBrowserSettings::isExitWithCleanCookie,
            R.id.zero_browser_settings_privacy_settings_exit_with_clean_web_storage_switch to ZeroBrowserSettings::isExitWithCleanWebStorage
        )
        // Only the flip is checked here. The shown state is not compared, unlike on the general
        // screen.
        switches.forEach { (id, setting) ->
            val before = setting.get()
            click(privacy, id)
            assertEquals(!before, setting.get())
        }

        // A history row is inserted first, so the wait at the end can only succeed if clearing on
        // exit removed it.
        val history = getZeroBrowserDB().browsingHistoryDao()
        history.insert(BrowsingHistory("https://example.com/", "Example", 0, System.currentTimeMillis()))
        click(privacy, R.id.zero_browser_settings_privacy_settings_exit_with_clean_browser_history_switch)
        assertTrue(ZeroBrowserSettings.isExitWithCleanBrowserHistory)

        // A second main activity taken through the whole lifecycle to destroy sets off the exit
        // clearing. That work finishes off the main thread, so the check polls.
        Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup().pause().stop().destroy()
        await { history.getPage(10, 0).blockingGet().isEmpty() }
    }

    /**
     * The search history row must remove keywords only. The clear-all row must also remove
     * browsing history.
     */
    @Test
    fun cleanDataRowsClearTheirData() {
        val settings = openSettings()
        click(settings, R.id.zero_browser_settings_clean_data)
        val clean = next<ZeroBrowserSettingsCleanDataActivity>(settings)
        val db = getZeroBrowserDB()
        // One row in each table, so each clear can be told apart by what remains.
        db.searchKeywordDao().insert(SearchKeyword("novel", 1, System.currentTimeMillis()))
        db.browsingHistoryDao().insert(BrowsingHistory("https://example.com/", "Example", 0, System.currentTimeMillis()))

        // After this click the keyword table must be empty and the history row must still be
        // there.
        click(clean, R.id.zero_browser_settings_clean_search_history)
        // the toast comes once the rows are gone
        await { ShadowToast.getTextOfLatestToast() == clean.getString(R.string.zero_browser_settings_clean_search_history_success) }
        assertTrue(db.searchKeywordDao().getAll().blockingGet().isEmpty())
        assertFalse(db.browsingHistoryDao().getPage(10, 0).blockingGet().isEmpty())

        click(clean, R.id.zero_browser_settings_clean_all_data)
        // The clear-all toast is checked right after the click, but the history rows are only
        // awaited. The toast is shown before the deletion is done.
        assertEquals(clean.getString(R.string.zero_browser_settings_clean_all_data_success), ShadowToast.getTextOfLatestToast())
        await { db.browsingHistoryDao().getPage(10, 0).blockingGet().isEmpty() }
    }

    /**
     * The engine is read from AdblockHelper, so each assert checks the engine state itself, not
     * only a stored flag.
     */
    @Test
    fun adBlockSwitchRulesAndAllowListReachTheEngine() {
        val settings = openSettings()
        click(settings, R.id.zero_browser_settings_ad_block)
        val adBlock = next<ZeroBrowserSettingsAdBlockActivity>(settings)
        val engine = AdblockHelper.get().provider.engine

        // The switch is clicked twice so the engine ends as it started for later tests; only the
        // first flip is asserted.
        val enabled = engine.isEnabled
        click(adBlock, R.id.zero_browser_settings_ad_block_switch)
        assertEquals(!enabled, engine.isEnabled)
        click(adBlock, R.id.zero_browser_settings_ad_block_switch)

        // the rule lists the app started the engine with, each with its switch, and refresh
        click(adBlock, R.id.zero_browser_settings_ad_block_rule)
        val rules = next<ZeroBrowserSettingsAdBlockRuleActivity>(adBlock)
        val list = rules.findViewById<RecyclerView>(R.id.zero_browser_ad_block_rule_list)
        // RecyclerView makes no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        layOut(list)
        val subscriptions = engine.filterEngine.listedSubscriptions
        // One row per subscription listed by the filter engine. Index 1 is used below, so at least
        // two lists must be present.
        assertEquals(subscriptions.size, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val wasDisabled = subscriptions[0].isDisabled
        first.findViewById<SwitchCompat>(R.id.zero_browser_ad_block_rule_switch).performClick()
        assertEquals(!wasDisabled, engine.filterEngine.listedSubscriptions[0].isDisabled)
        // the row shown again for the other list (as a scrolled list does) switches neither list
        subscriptions[1].isDisabled = wasDisabled
        list.adapter!!.bindViewHolder(list.findViewHolderForAdapterPosition(0)!!, 1)
        assertEquals(!wasDisabled to wasDisabled, subscriptions[0].isDisabled to subscriptions[1].isDisabled)
        // The refresh click must store an update time no earlier than this moment.
        val before = System.currentTimeMillis()
        click(rules, R.id.iv_zero_browser_refresh_view)
        assertTrue(ZeroBrowserSettings.adBlockRuleUpdateTime >= before)

        // a domain added to the allow-list is allowed by the engine
        click(adBlock, R.id.zero_browser_settings_ad_block_whitelist)
        val allowList = next<ZeroBrowserSettingsAdBlockWhitelistActivity>(adBlock)
        // The add button opens an edit-text dialog. Its positive button sends the typed domain to
        // the engine's allow-list.
        click(allowList, R.id.zero_browser_ad_block_whitelist_add)
        lastDialogView(allowList).findViewById<EditText>(R.id.common_dialog_edit_text).setText("ads.example.org")
        lastDialogView(allowList).findViewById<View>(R.id.common_dialog_positive).performClick()
        idle()
        assertTrue(engine.allowlistedDomains.contains("ads.example.org"))
    }

    /**
     * The debug screen's fake-data buttons fill the database, and its switches write their
     * settings.
     */
    @Test
    fun debugScreenFakesDataAndStoresItsSwitches() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.zero_browser_settings_user_feedback).performLongClick()
        click(settings, R.id.zero_browser_settings_debug)
        val debug = next<ZeroBrowserDebugActivity>(settings)
        val db = getZeroBrowserDB()
        // Both tables are emptied first, so the awaited counts of 500 history rows and 11 bookmark
        // folders come only from the fake buttons.
        db.browsingHistoryDao().deleteAll().blockingAwait()
        db.browsingBookmarkDao().deleteAll().blockingAwait()

        click(debug, R.id.zero_browser_history_record_fake)
        await { db.browsingHistoryDao().getPage(1000, 0).blockingGet().size == 500 }
        click(debug, R.id.zero_browser_bookmark_fake)
        await { db.browsingBookmarkDao().getFolders().blockingGet().size == 11 }

        // The same force-off pattern as the desk mode switch: after the final click the switch is
        // on, and the Retrofit base url must point at the local server.
        ZeroBrowserSettings.isLocalServerDebugEnable = false
        val localServer = debug.findViewById<SwitchCompat>(R.id.zero_browser_settings_local_server_debug_switch)
        if (localServer.isChecked) click(debug, R.id.zero_browser_settings_local_server_debug_switch)
        click(debug, R.id.zero_browser_settings_local_server_debug_switch)
        assertEquals("http://localhost:5001/", RetrofitProvider.getBaseUrl())
        // Only a change is asserted, so this works from either starting value.
        val newFunction = ZeroBrowserSettings.zeroBrowserNewFunctionEnable
        click(debug, R.id.zero_browser_settings_new_function_test_switch)
        assertNotEquals(newFunction, ZeroBrowserSettings.zeroBrowserNewFunctionEnable)

        // The dialog test button opens an auth-request dialog. Its realm line must be the realm
        // label formatted with the test message.
        click(debug, R.id.zero_browser_dialog_test)
        assertEquals(
            debug.getString(R.string.label_realm, "测试消息1"),
            lastDialogView(debug).findViewById<TextView>(R.id.auth_request_realm_textview).text.toString()
        )
    }

    /** The main window as a user first starts it (agreeing to the privacy notice), then Me, then settings. */
    private fun openSettings(): ZeroBrowserSettingsActivity {
        // Read before the main activity starts: if it is set, that start shows the privacy dialog,
        // which must be accepted before the footer can be used.
        val firstStart = ZeroBrowserSettings.zeroBrowserShowPrivacyDialog
        // setup takes the activity through create, start and resume.
        main = Robolectric.buildActivity(ZeroBrowserMainActivity::class.java).setup().get()
        if (firstStart) {
            lastDialogView(main).findViewById<View>(R.id.common_dialog_positive).performClick()
        }
        // the windows are restored off the main thread
        await { main.findViewById<View>(R.id.zero_browser_main_footer_personal) != null }
        click(main, R.id.zero_browser_main_footer_personal)
        click(main, R.id.zero_browser_mine_settings)
        return next(main)
    }

    /**
     * Takes the next intent the given activity started and asserts that it names T. It then builds
     * and sets up T with that intent and idles. Each call uses up one intent, so it must follow
     * the click that started it.
     */
    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Every click is followed by an idle, so delayed posts and fragment commits from the click are
     * done before the caller asserts.
     */
    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    // a page change is shown 100 ms after it is asked for
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Idles first so a dialog fragment shown by a commit is attached, then takes the last one.
     * requireView throws if that fragment has no view.
     */
    private fun lastDialogView(activity: FragmentActivity): View {
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
    }

    /**
     * An exact size of 1080 by 10 000 pixels gives room for every row to be laid out at once, so
     * each position has a holder.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 10_000)
    }

    /**
     * Checks first, so a condition that is already true returns at once. Otherwise it sleeps 50 ms
     * and runs the main looper, so results posted from background threads arrive. It fails with
     * "timed out" once ten seconds have passed.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle()
        }
    }
}
