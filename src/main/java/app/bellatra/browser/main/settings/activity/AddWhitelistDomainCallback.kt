/*
 * Acts as a string callback that adds the typed domain to the activity's ad-block allowlist and
 * refreshes its list, or shows a failure toast when the input is empty or isValidDomain rejects
 * it.
 */
package app.bellatra.browser.main.settings.activity

import android.widget.Toast
import app.bellatra.browser.common.utils.UrlUtil
import app.bellatra.browser.common.utils.isValidDomain
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.xm.R

internal class AddWhitelistDomainCallback(
    private val activity: ZeroBrowserSettingsAdBlockWhitelistActivity
) : (String) -> Unit {
    override fun invoke(input: String) {
        if (input.isNotEmpty() && isValidDomain(input)) {
            val domain = UrlUtil.extractDomain(input)
            // A null extracted domain adds nothing and shows no toast.
            if (domain != null) {
                activity.addDomain(domain)
                activity.populateAdapter()
            }
        } else {
            showToast(
                activity,
                R.string.zero_browser_settings_ad_block_whitelist_add_dialog_failed,
                Toast.LENGTH_SHORT
            )
        }
    }
}
