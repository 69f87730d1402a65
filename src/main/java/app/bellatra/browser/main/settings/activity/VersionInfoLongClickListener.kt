/*
 * On a long press, shows the version-info panel and the debug entry on the settings screen. It
 * then writes the channel, version name, version code, update version code and package name from
 * AppConst.appInfo into the panel's text views.
 */
package app.bellatra.browser.main.settings.activity

import android.view.View
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.main.common.constant.AppConst
import app.bellatra.browser.xm.R

class VersionInfoLongClickListener(private val activity: ZeroBrowserSettingsActivity): View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        activity.binding.llSettingsVersionInfo.show()
        activity.findViewById<View>(R.id.zero_browser_settings_debug).show()
        // Reveals the hidden build-info panel and fills each field from AppConst.appInfo.
        activity.binding.tvSettingsVersionInfoChannel.text = "channel: ${AppConst.appInfo.channel}"
        activity.binding.tvSettingsVersionInfoVersionName.text = "version name: ${AppConst.appInfo.versionName}"
        activity.binding.tvSettingsVersionInfoVersionCode.text = "version code: ${AppConst.appInfo.versionCode}"
        activity.binding.tvSettingsVersionInfoUpdateVersionCode.text = "update version code: ${AppConst.appInfo.updateVersionCode}"
        activity.binding.tvSettingsVersionInfoPackageName.text = "package name: ${AppConst.appInfo.packageName}"
        // Returning true consumes the long press, so no ordinary click fires when the finger
        // lifts.
        return true
    }
}
