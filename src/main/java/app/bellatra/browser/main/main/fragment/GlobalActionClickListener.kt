package app.bellatra.browser.main.main.fragment

import android.view.View

import androidx.fragment.app.FragmentActivity

import app.bellatra.browser.common.utils.AppVersionCheck
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The action code picks the work: 0 opens the window switcher (footer window button), 6 checks for
 * a newer app version (settings "check update" row).
 */
class GlobalActionClickListener(private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes other than 0 and 6 do nothing.
        when (action) {
            0 -> LiveEventBus.get<Boolean>("open_multi_window").post(true)
            // Does nothing when the view is null or its context is not a FragmentActivity, such as
            // a wrapped context.
            6 -> checkUpdate(v?.context as? FragmentActivity ?: return)
        }
    }

    /**
     * Offers the version the server settings announced; its download link opens as a web page.
     */
    private fun checkUpdate(activity: FragmentActivity) {
        val newVersion = AppVersionCheck.newVersion
        if (newVersion == null) {
            activity.showToast(R.string.zero_browser_settings_check_update_no_version_tips)
            return
        }
        DialogManager.showUpdateDialog(
            activity,
            DialogItem(R.string.action_cancel) {},
            DialogItem(R.string.action_download) {
                // The download link is posted as a page to open; nothing is downloaded here.
                LiveEventBus.get<String>("open_web_page_url").post(newVersion.downloadUrl)
            },
            newVersion.versionName,
            newVersion.content
        )
    }
}
