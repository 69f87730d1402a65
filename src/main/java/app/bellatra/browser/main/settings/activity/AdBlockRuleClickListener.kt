/*
 * Routes a click on the ad-block rule screen by the action code fixed at construction: 0 goes
 * back, and any other value updates all subscriptions.
 */
package app.bellatra.browser.main.settings.activity

import android.view.View

class AdBlockRuleClickListener(private val adBlockActivity: ZeroBrowserSettingsAdBlockRuleActivity,
                                       private val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {

            0 -> {
                adBlockActivity.backPressed()
            }

            else -> {
                ZeroBrowserSettingsAdBlockRuleActivity.updateAllSubscriptions(adBlockActivity)
            }
        }
    }
}
