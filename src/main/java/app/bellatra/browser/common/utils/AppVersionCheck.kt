package app.bellatra.browser.common.utils

import app.bellatra.browser.main.common.constant.AppConst

import org.json.JSONObject

/**
 * Reads the newest app version from the server settings ("appVersion": versionCode, versionName,
 * content, downloadUrl) and keeps it when it is newer than this build's update version code.
 */
object AppVersionCheck {

    data class VersionInfo(
        val versionCode: Long,
        val versionName: String,
        val content: String,
        val downloadUrl: String
    )

    /** The newer version offered by the server, or null when this build is up to date. */
    var newVersion: VersionInfo? = null
        /**
         * Set only by check.
         */
        private set

    fun check(settingsData: JSONObject) {
        val version = settingsData.optJSONObject("appVersion")
        // A missing "appVersion" clears newVersion, as a version that is not newer does. A missing
        // versionCode reads as 0.
        newVersion = version?.let {
            VersionInfo(
                it.optLong("versionCode"),
                it.optString("versionName"),
                it.optString("content"),
                it.optString("downloadUrl")
            )
        }?.takeIf { it.versionCode > AppConst.appInfo.updateVersionCode }
    }
}
