/*
 * Exposes the browser's user settings as properties backed by one private SharedPreferences file,
 * each read and written through a delegate bound to its own key and default. Callers read and
 * assign these properties directly, and the delegates do the storing. The privacy dialog and
 * first-launch flags can be set only from inside the object, through hidePrivacyDialog and
 * resetFirstAppLaunch, which both write false, so nothing here turns them back on.
 */
package app.bellatra.browser.common.bussiness.settings

import android.content.Context
import app.bellatra.browser.common.utils.FileUtils
import app.bellatra.browser.main.common.preference.delegates.EnumPreference
import app.bellatra.browser.main.common.preference.delegates.booleanPreference
import app.bellatra.browser.main.common.preference.delegates.intPreference
import app.bellatra.browser.main.common.preference.delegates.longPreference
import app.bellatra.browser.main.common.preference.delegates.stringPreference
import app.bellatra.browser.main.web.longpress.RenderingMode
import app.bellatra.browser.xm.R
import splitties.init.appCtx

object ZeroBrowserSettings {

    /**
     * The file is opened when the object is first accessed, so appCtx must be ready by then; every
     * property below shares this file.
     */
    private val preferences = appCtx.getSharedPreferences("zero_browser_settings", Context.MODE_PRIVATE)

    val downloadDirectory by preferences.stringPreference("zero_browser_download_directory", FileUtils.publicDownloadsPath)
    val picSaveDirectory by preferences.stringPreference("zero_browser_pic_save_directory", FileUtils.publicDownloadsDirPath)

    /**
     * The default engine name comes from string resources, read once when the object is
     * initialized, so it follows the locale active at that moment.
     */
    var searchChoice by preferences.stringPreference(
        "zero_browser_search_choice",
        appCtx.getString(R.string.zero_browser_search_engine_baidu)

    )

    val zeroBrowserSearchSuggestionChoice by preferences.intPreference("zero_browser_search_suggest_choice", 1)
    var isBlockImagesEnabled by preferences.booleanPreference("zero_browser_block_images", false)

    var isReadModeEnabled by preferences.booleanPreference("zero_browser_read_mode", false)

    var isCookiesEnabled by preferences.booleanPreference("zero_browser_enable_cookies", true)

    var isRecoverWindowWhenStart by preferences.booleanPreference("zero_browser_recover_window_when_start", true)

    var isBrowserGesture by preferences.booleanPreference("zero_browser_browser_gesture", true)

    /**
     * No key is passed here, so the stored key is chosen inside EnumPreference.
     */
    private var zeroBrowserRenderMode by EnumPreference(RenderingMode.NORMAL, preferences)

    var textSizeNum by preferences.intPreference("zero_browser_text_size_num", 3)

    var textEncoding by preferences.stringPreference("zero_browser_text_encode", "UTF-8")

    var isBlockThirdPartyCookie by preferences.booleanPreference("zero_browser_block_third_party_cookie", false)

    var isDoNotTrackEnable by preferences.booleanPreference("zero_browser_do_not_track", false)

    var isExitWithCleanSearchHistory by preferences.booleanPreference("zero_browser_exit_with_clean_search_history", false)

    var isExitWithCleanBrowserHistory by preferences.booleanPreference("zero_browser_exit_with_clean_browser_history", false)

    var isExitWithCleanCache by preferences.booleanPreference("zero_browser_exit_with_clean_cache", false)

    var isExitWithCleanCookie by preferences.booleanPreference("zero_browser_exit_with_clean_cookie", false)

    var isExitWithCleanWebStorage by preferences.booleanPreference("zero_browser_exit_with_clean_web_storage", false)

    var isIncognito  by preferences.booleanPreference("zero_browser_incognito", false)

    var zeroBrowserNightMode by preferences.booleanPreference("zero_browser_night_mode", false)

    /**
     * True by default, so a fresh install shows the privacy dialog; PrivacyManager reads it to
     * decide whether to defer init.
     */
    var zeroBrowserShowPrivacyDialog by preferences.booleanPreference("zero_browser_show_privacy_dialog", true)
        private set

    var userAgentId by preferences.stringPreference("zero_browser_user_agent_id", "Android")


    /**
     * The default is evaluated once, when this object is initialized, so it is that process's
     * start time rather than a fixed value.
     */
    var adBlockRuleUpdateTime by preferences.longPreference("zero_browser_ad_block_rule_update_time", System.currentTimeMillis())

    var zeroBrowserNewFunctionEnable by preferences.booleanPreference("zero_browser_new_function_enable", true)
    var lastSaveLink by preferences.stringPreference("zero_browser_last_save_link", "")
    var zeroBrowserLastSearchTipsSaveLink by preferences.stringPreference("zero_browser_last_search_tips_save_link", "")
    var isBackgroundRun by preferences.booleanPreference("zero_browser_background_run", false)

    var lastSettingsData by preferences.stringPreference("zero_browser_last_settings_data", "")
    var lastNovelData by preferences.stringPreference("zero_browser_last_novel_data", "")
    var zeroBrowserLastShowUpdateDialogTime by preferences.longPreference("zero_browser_show_last_update_dialog_time", 0)

    var zeroBrowserIsFirstAppLaunch by preferences.booleanPreference("zero_browser_is_first_app_launch", true)
        private set

    var isLocalServerDebugEnable by preferences.booleanPreference("zero_browser_local_server_debug", false)

    /**
     * Only ever writes false.
     */
    fun resetFirstAppLaunch() {
        zeroBrowserIsFirstAppLaunch = false
    }

    /**
     * Called by PrivacyManager on agreement; the stored false makes registerCallback run init
     * directly on later launches.
     */
    fun hidePrivacyDialog() {
        zeroBrowserShowPrivacyDialog = false
    }

}
