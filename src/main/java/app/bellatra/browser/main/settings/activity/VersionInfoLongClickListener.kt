package app.bellatra.browser.main.settings.activity

import android.view.View
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.main.common.constant.AppConst

class VersionInfoLongClickListener(private val activity: ZeroBrowserSettingsActivity): View.OnLongClickListener {

    /**
     * Returning true consumes the long click so no normal click follows it.
     */
    override fun onLongClick(v: View?): Boolean {
        activity.binding.zeroBrowserSettingsVersionInfo.show()
        // Reveals the hidden build-info panel and fills each field from AppConst.appInfo().
        activity.binding.channel.text = "channel: ${AppConst.appInfo().channel}"
        activity.binding.versionName.text = "version name: ${AppConst.appInfo().versionName}"
        activity.binding.versionCode.text = "version code: ${AppConst.appInfo().versionCode}"
        activity.binding.updateVersionCode.text = "update version code: ${AppConst.appInfo().updateVersionCode}"
        activity.binding.packageName.text = "package name: ${AppConst.appInfo().packageName}"
        return true
    }
}
