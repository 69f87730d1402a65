/*
 * Resolves search engines by display name. The settings choice holds a name, and getEngine
 * compares it with each engine's nameRes resolved through the app context, so a match depends on
 * the strings of the current locale. A stored name that no engine has, such as one saved under
 * another language, falls back to the first list entry.
 */
package app.bellatra.browser.main.search.utils

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.main.search.engine.BaiduSearch
import app.bellatra.browser.main.search.engine.BaseSearchEngine
import app.bellatra.browser.main.search.engine.BingSearch
import app.bellatra.browser.main.search.engine.DouYinSearch
import app.bellatra.browser.main.search.engine.GoogleSearch
import app.bellatra.browser.main.search.engine.MetasoSearch
import app.bellatra.browser.main.search.engine.ShenMaSearch
import app.bellatra.browser.main.search.engine.TouTiaoSearch
import app.bellatra.browser.main.search.engine.UserScriptSearch
import splitties.init.appCtx

class SearchEngineProvider {

    /**
     * Read from settings on each access, with no caching.
     */
    val currentSearchEngine: BaseSearchEngine
        get() = currentEngine()

    companion object {

        // The engines offered in the picker; the user-script engine serves only the script manager.
        private val engines = listOf(
            BaiduSearch(), BingSearch(), GoogleSearch(), ShenMaSearch(),
            TouTiaoSearch(), DouYinSearch(), MetasoSearch()
        )

        // Returns the shared list, so the picker gets the same instances on every call.
        fun getEngines(): List<BaseSearchEngine> = engines

        /**
         * The engine stored in searchChoice (kept as its display name), Baidu when none matches.
         */
        fun currentEngine(): BaseSearchEngine =
            getEngine(ZeroBrowserSettings.searchChoice) ?: engines[0]

        fun getSearchEngine(): BaseSearchEngine = currentEngine()

        // A new UserScriptSearch is appended on each call, so it can be found by name without
        // appearing in getEngines. The first name match wins.
        fun getEngine(name: String): BaseSearchEngine? =
            (engines + UserScriptSearch()).firstOrNull { appCtx.getString(it.nameRes) == name }
    }
}
