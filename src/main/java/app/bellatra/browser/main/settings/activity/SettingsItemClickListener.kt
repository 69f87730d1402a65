/*
 * Dispatches taps on settings-screen items by an integer action code fixed when the listener is
 * built. Codes 1 and 8, and any value not matched, open the in-app web page with a localized title
 * and an address from SchemeHelper. Codes 2 to 7 start the general, privacy, debug, clean-data,
 * ad-block and script-manager screens, and 0 returns through backPressed.
 */
package app.bellatra.browser.main.settings.activity

import android.content.Intent
import android.view.View
import app.bellatra.browser.main.debug.activity.ZeroBrowserDebugActivity
import app.bellatra.browser.main.web.activity.ZeroBrowserWebActivity
import app.bellatra.browser.main.web.utils.SchemeHelper
import app.bellatra.browser.xm.R

class SettingsItemClickListener(private val activity: ZeroBrowserSettingsActivity,
                                        private val action: Int): View.OnClickListener {


    override fun onClick(v: View?) {
        // The web-page intent is built on every click, but only the web-page branches fill in its
        // extras and start it.
        val intent = Intent(activity, ZeroBrowserWebActivity::class.java)
        // This flag is also added to each of the other intents below, so every screen this
        // listener starts is launched with it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        when(action) {
            0 -> {
                activity.backPressed()
            }

            1 -> {
                // These two extra keys are how the web activity receives its title and URL, and
                // the other web-page branches use the same pair.
                intent.putExtra("zero_browser_web_title", activity.getString(R.string.zero_browser_settings_user_feedback))
                intent.putExtra("zero_browser_web_url", SchemeHelper.userFeedbackScheme)
                activity.startActivity(intent)
            }

            2 -> {
                val settingsIntent = Intent(activity, ZeroBrowserSettingsGeneralSettingsActivity::class.java)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(settingsIntent)
            }

            3 -> {
                val settingsIntent = Intent(activity, ZeroBrowserSettingsPrivacySettingsActivity::class.java)
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(settingsIntent)
            }

            4 -> {
                val debugIntent = Intent(activity, ZeroBrowserDebugActivity::class.java)
                debugIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(debugIntent)
            }

            5 -> {
                val cleanDataIntent = Intent(activity, ZeroBrowserSettingsCleanDataActivity::class.java)
                cleanDataIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(cleanDataIntent)
            }

            6 -> {
                val adBlockIntent = Intent(activity, ZeroBrowserSettingsAdBlockActivity::class.java)
                adBlockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(adBlockIntent)
            }

            7 -> {
                val scriptManagerIntent = Intent(activity, ZeroBrowserSettingsScriptManagerActivity::class.java)
                scriptManagerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(scriptManagerIntent)
            }

            8 -> {
                intent.putExtra("zero_browser_web_title", activity.getString(R.string.zero_browser_settings_privacy_policy))
                intent.putExtra("zero_browser_web_url", SchemeHelper.privacyPolicyScheme)
                activity.startActivity(intent)
            }

            else -> {
                // Any code not matched above lands here, so both 9 and, for example, 42 open the
                // user agreement page.
                intent.putExtra("zero_browser_web_title", activity.getString(R.string.zero_browser_settings_user_agreement))
                intent.putExtra("zero_browser_web_url", SchemeHelper.userAgreementScheme)
                activity.startActivity(intent)
            }
        }
    }
}
