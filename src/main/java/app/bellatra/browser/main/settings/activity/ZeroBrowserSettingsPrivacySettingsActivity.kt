/*
 * Shows a privacy settings screen whose eight switches each mirror one Boolean flag in
 * ZeroBrowserSettings. The view binding is inflated lazily once and handed to the base class
 * through the binding override. onActivityCreated runs the base setup, attaches a click listener
 * to the back view, then pairs each switch with its flag through bindSwitch. Each pairing passes
 * the flag's current value and a callback that writes the switch's new state back to that same
 * flag, so ZeroBrowserSettings is the only state this screen changes.
 */
package app.bellatra.browser.main.settings.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.bellatra.browser.common.base.ActivityClickListener
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.databinding.ZeroBrowserSettingsPrivacySettingsActivityBinding
import app.bellatra.browser.main.settings.utils.bindSwitch
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsPrivacySettingsActivityViewModel
import kotlin.LazyThreadSafetyMode

class ZeroBrowserSettingsPrivacySettingsActivity :
    ZeroBrowserBaseActivity<ZeroBrowserSettingsPrivacySettingsActivityBinding, ZeroBrowserSettingsPrivacySettingsActivityViewModel>() {
    // Inflated once; the base activity is responsible for setting the content view.
    private val lazyBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Every binding read returns this single instance, so views set up in
        // onActivityCreated are the same ones the base activity shows.
        ZeroBrowserSettingsPrivacySettingsActivityBinding.inflate(layoutInflater)
    }

    /**
     * viewModels() creates this lazily on first access, scoped to this activity and kept across
     * configuration changes.
     */
    private val privacyViewModel: ZeroBrowserSettingsPrivacySettingsActivityViewModel by viewModels()

    override val binding get() = lazyBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.backView.setOnClickListener(ActivityClickListener(this, 7))

        // The initial value is read once here, at creation; a later change to the flag from
        // elsewhere is not pushed into this switch by the shown code. For example, if
        // isBlockThirdPartyCookie is false, the switch gets false, and a callback with true sets
        // the flag to true.
        bindSwitch(
            this,
            ZeroBrowserSettings.isBlockThirdPartyCookie,
            binding.blockThirdPartyCookieSwitch
        ) {
            ZeroBrowserSettings.isBlockThirdPartyCookie = it
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isIncognito,
            binding.incognitoSwitch
        ) {
            ZeroBrowserSettings.isIncognito = it
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isDoNotTrackEnable,
            binding.doNotTrackSwitch
        ) {
            ZeroBrowserSettings.isDoNotTrackEnable = it
        }
        // This and the next three calls store the clean-on-exit flags only; nothing in this
        // activity clears history, cache, cookies or storage itself.
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanSearchHistory,
            binding.cleanSearchHistorySwitch
        ) {
            ZeroBrowserSettings.isExitWithCleanSearchHistory = it
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanBrowserHistory,
            binding.cleanBrowserHistorySwitch
        ) {
            ZeroBrowserSettings.isExitWithCleanBrowserHistory = it
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanCache,
            binding.cleanCacheSwitch
        ) {
            ZeroBrowserSettings.isExitWithCleanCache = it
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanCookie,
            binding.cleanCookieSwitch
        ) {
            ZeroBrowserSettings.isExitWithCleanCookie = it
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanWebStorage,
            binding.cleanWebStorageSwitch
        ) {
            ZeroBrowserSettings.isExitWithCleanWebStorage = it
        }
    }
}
