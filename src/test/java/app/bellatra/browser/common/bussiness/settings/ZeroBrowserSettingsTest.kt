package app.bellatra.browser.common.bussiness.settings

import android.app.QueuedWork
import android.content.Context
import android.content.SharedPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ZeroBrowserSettingsTest {

    /**
     * These values are read before any test writes, so restore() can put them back.
     */
    private val incognito = ZeroBrowserSettings.isIncognito
    private val backgroundRun = ZeroBrowserSettings.isBackgroundRun
    private val textSizeNum = ZeroBrowserSettings.textSizeNum
    private val userAgentId = ZeroBrowserSettings.userAgentId
    private val adBlockRuleUpdateTime = ZeroBrowserSettings.adBlockRuleUpdateTime

    // The object lives for the whole test run, so what this test changes is put back.
    @After
    fun restore() {
        ZeroBrowserSettings.isIncognito = incognito
        ZeroBrowserSettings.isBackgroundRun = backgroundRun
        ZeroBrowserSettings.textSizeNum = textSizeNum
        ZeroBrowserSettings.userAgentId = userAgentId
        ZeroBrowserSettings.adBlockRuleUpdateTime = adBlockRuleUpdateTime
    }

    @Test
    fun settingsSurviveANewReadOfThePreferences() {
        // Written as the privacy screen, the footer menu, the text size dialog, the user-agent
        // dialog and the ad-block rule screen write them.
        ZeroBrowserSettings.isIncognito = true
        // The value is negated rather than fixed, so the write changes the stored value whatever
        // it was.
        ZeroBrowserSettings.isBackgroundRun = !backgroundRun
        ZeroBrowserSettings.textSizeNum = 1
        ZeroBrowserSettings.userAgentId = "PC"
        ZeroBrowserSettings.adBlockRuleUpdateTime = 1234L

        // A new read of the file, as on the next start of the app.
        QueuedWork.waitToFinish()
        // The settings' own preferences object is private, so reflection reaches it and the file
        // behind it.
        val stored = ReflectionHelpers.getStaticField<SharedPreferences>(ZeroBrowserSettings::class.java, "preferences")
        val file = ReflectionHelpers.getField<File>(stored, "mFile")
        // A fresh SharedPreferencesImpl reads the file from disk, where the held object would
        // answer from its memory.
        val reread = ReflectionHelpers.callConstructor(
            Class.forName("android.app.SharedPreferencesImpl") as Class<SharedPreferences>,
            ClassParameter.from(File::class.java, file),
            ClassParameter.from(Int::class.javaPrimitiveType, Context.MODE_PRIVATE)
        )
        // Each default differs from the written value, so a key that never reached the file fails
        // its assert.
        assertTrue(reread.getBoolean("zero_browser_incognito", false))
        assertEquals(!backgroundRun, reread.getBoolean("zero_browser_background_run", backgroundRun))
        assertEquals(1, reread.getInt("zero_browser_text_size_num", 3))
        assertEquals("PC", reread.getString("zero_browser_user_agent_id", null))
        assertEquals(1234L, reread.getLong("zero_browser_ad_block_rule_update_time", 0))
    }
}
