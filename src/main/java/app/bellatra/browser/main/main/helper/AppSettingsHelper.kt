/*
 * Holds the remote app settings JSON. fetchSettings downloads it off the main thread, keeps its
 * data object in memory and in ZeroBrowserSettings.lastSettingsData, and passes it to
 * updateFromSettings, which feeds WebNavManager, AppVersionCheck and the parsed switch flags. When
 * the request fails or returns no data object, loadCachedSettings parses the last stored copy
 * instead. getAdBlockRuleUrls reads from the same in-memory JSON and falls back to a fixed list of
 * three rule URLs.
 */
package app.bellatra.browser.main.main.helper

import androidx.annotation.Keep
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.network.ApiServiceManager
import app.bellatra.browser.common.utils.AppVersionCheck
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.getGson
import app.bellatra.browser.main.main.webnav.WebNavManager
import app.bellatra.browser.novel.help.http.text
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

object AppSettingsHelper {

    private var settingsJson: JSONObject? = null

    /** 开关设置 */
    var switchSettings: SwitchSettings? = null
        private set

    fun loadCachedSettings() {
        // Parses only while nothing is held in memory. An empty stored string means nothing was
        // ever saved, so nothing is parsed.
        if (settingsJson == null && ZeroBrowserSettings.lastSettingsData.isNotEmpty()) {
            settingsJson = JSONObject(ZeroBrowserSettings.lastSettingsData)
            updateFromSettings(settingsJson!!)
        }
    }

    fun applySettings(data: JSONObject) {
        updateFromSettings(data)
    }

    /**
     * Returns adBlock.ruleUrls. A missing adBlock object, a missing array or a Gson failure all
     * yield the three built-in URLs, while an empty array yields an empty list.
     */
    fun getAdBlockRuleUrls(): List<String> {
        val adBlock = settingsJson?.optJSONObject("adBlock")
        return adBlock?.let {
            kotlin.runCatching {
                val array = it.optJSONArray("ruleUrls")
                val json = array?.toString()
                if (json != null) {
                    getGson().fromJson<List<String>>(
                        json,
                        TypeToken.getParameterized(List::class.java, String::class.java).type
                    )
                } else null
            }.getOrNull()
        } ?: listOf(
            "https://rules.example/read_browser_cdn/adblock/v1/master_rule.txt",
            "https://rules.example/read_browser_cdn/adblock/v1/cjx-annoyance.txt",
            "https://rules.example/read_browser_cdn/adblock/v1/adblock.txt",
        )
    }

    fun fetchSettings() {
        ApiServiceManager.getApiService().getSettings()
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
            .subscribe({ body ->
                val jsonBody = runCatching {
                    body.body()?.text()?.let { JSONObject(it) }
                }.getOrNull()
                // Setting this to null when the data object is missing is what lets
                // loadCachedSettings below parse the stored copy.
                settingsJson = jsonBody?.optJSONObject("data")
                val data = settingsJson
                if (data != null) {
                    ZeroBrowserSettings.lastSettingsData = data.toString()
                    applySettings(data)
                } else {
                    loadCachedSettings()
                }
            }, {
                loadCachedSettings()
            })
    }

    private fun updateFromSettings(data: JSONObject) {
        WebNavManager.initWebNav(data)
        AppVersionCheck.check(data)
        runCatching {
            val switchJson = data.optJSONObject("switchSettings")
            if (switchJson != null) {
                val json = switchJson.toString()
                // Replaced only when the object is present. If Gson throws, the previous value
                // stays and the error is just logged.
                switchSettings = getGson().fromJson<SwitchSettings>(
                    json,
                    object : TypeToken<SwitchSettings>() {}.type
                )
            }
        }.getOrElse {
            LogUtils.i("zero_browser", it.toString())
        }
    }

    @Keep
    data class SwitchSettings(
        var novelSwitch: Boolean = true,
        var aiSwitch: Boolean = true,
    )
}
