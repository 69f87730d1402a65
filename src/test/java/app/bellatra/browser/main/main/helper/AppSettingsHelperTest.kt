/*
 * Checks that AppSettingsHelper.fetchSettings fills WebNavManager's recommended sites, the switch
 * settings and the ad-block rule URLs from the local API server, and stores the raw JSON in
 * ZeroBrowserSettings.lastSettingsData. With no server running, it checks that the stored JSON is
 * used instead. setUp turns on local-server debug and clears the helper's static settingsJson.
 * Results arrive asynchronously, so each test polls with waitFor.
 */
package app.bellatra.browser.main.main.helper

import android.os.Looper
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.network.RetrofitProvider
import app.bellatra.browser.main.main.webnav.WebNavManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.server.LocalApiServer
import java.time.Duration

/**
 * The remote app settings fetched at start-up (App's after-consent work calls fetchSettings), from
 * the stand-in server on http://localhost:5001/.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsHelperTest {

    /**
     * Stays null in the offline test, so tearDown's ?. call skips stop there.
     */
    private var server: LocalApiServer? = null

    @Before
    fun setUp() {
        ZeroBrowserSettings.isLocalServerDebugEnable = true
        // Fails at setup if the shared Retrofit's base URL is not the local server, so no test
        // fetches from another host.
        assertEquals("http://localhost:5001/", RetrofitProvider.retrofit.baseUrl().toString())
        // The object lives for the whole run: start as a fresh app does, with nothing loaded.
        ReflectionHelpers.setStaticField(AppSettingsHelper::class.java, "settingsJson", null)
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Polls up to 100 rounds. Each round sleeps 50 ms of real time for background work, then
     * advances the main looper's clock by 100 ms to run posted callbacks. After the last round the
     * final assert fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }

    private fun recommendedTitles() = WebNavManager.recommendList.map { it.title }

    @Test
    fun fetchedSettingsFillTheRecommendedSitesAndAreCached() {
        // Empty cache, so the recommended titles can only come from the server response.
        ZeroBrowserSettings.lastSettingsData = ""
        server = LocalApiServer.start(LocalApiServer.DEFAULT_PORT)
        AppSettingsHelper.fetchSettings()
        waitFor { recommendedTitles() == listOf("小说", "天气", "地图") }
        assertEquals(false, AppSettingsHelper.switchSettings?.aiSwitch)
        assertEquals(
            listOf("http://localhost:5001/adblock/master_rule.txt", "http://localhost:5001/adblock/annoyance.txt"),
            AppSettingsHelper.getAdBlockRuleUrls()
        )
        // The fetched response is cached as JSON, the same field the offline test fills by hand.
        assertTrue(JSONObject(ZeroBrowserSettings.lastSettingsData).has("webNavigationRecommend"))
    }

    @Test
    fun offlineTheCachedCopyIsUsed() {
        // No server is started, so the titles can only come from this cached JSON, and one entry
        // gives one title.
        ZeroBrowserSettings.lastSettingsData =
            """{"webNavigationRecommend":[{"url":"http://localhost:5001/site/cached.html","title":"缓存站点","imageUrl":"","position":0}]}"""
        AppSettingsHelper.fetchSettings()
        waitFor { recommendedTitles() == listOf("缓存站点") }
    }
}
