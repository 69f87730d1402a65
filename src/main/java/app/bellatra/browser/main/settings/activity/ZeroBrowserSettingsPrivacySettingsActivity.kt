package app.bellatra.browser.main.settings.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.bellatra.browser.common.base.ActivityClickListener
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.databinding.ZeroBrowserSettingsPrivacySettingsActivityBinding
import app.bellatra.browser.main.settings.utils.bindSwitch
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsGeneralSettingsActivityViewModel
import kotlin.LazyThreadSafetyMode

/**
 * Settings screen whose switches each mirror one ZeroBrowserSettings flag, reading the stored
 * value to start and writing back through the paired setter.
 */
class ZeroBrowserSettingsPrivacySettingsActivity :
    ZeroBrowserBaseActivity<ZeroBrowserSettingsPrivacySettingsActivityBinding, ZeroBrowserSettingsGeneralSettingsActivityViewModel>() {
    // Inflated once; the base activity is responsible for setting the content view.
    private val lazyBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Every getBinding() call returns this single instance, so views set up in
        // onActivityCreated are the same ones the base activity shows.
        ZeroBrowserSettingsPrivacySettingsActivityBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes and is shared
     * with nothing outside this screen.
     */
    private val privacyViewModel: ZeroBrowserSettingsGeneralSettingsActivityViewModel by viewModels()

    override fun getBinding(): ZeroBrowserSettingsPrivacySettingsActivityBinding = lazyBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super.onActivityCreated so the base activity has already set up the binding
        // before listeners are attached.
        getBinding().backView.setOnClickListener(ActivityClickListener(this, 7))

        // Each stored value is read once here as the switch's starting state; a change made
        // elsewhere while this screen is open will not show until it is recreated.
        bindSwitch(
            this,
            ZeroBrowserSettings.isBlockThirdPartyCookie(),
            getBinding().blockThirdPartyCookieSwitch
        ) {
            // The lambda gets the switch's new state, so the setting follows each toggle.
            ZeroBrowserSettings.setBlockThirdPartyCookie(it)
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isIncognito(),
            getBinding().incognitoSwitch
        ) {
            ZeroBrowserSettings.setIncognito(it)
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isDoNotTrackEnable(),
            getBinding().doNotTrackSwitch
        ) {
            ZeroBrowserSettings.setDoNotTrackEnable(it)
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanSearchHistory(),
            getBinding().cleanSearchHistorySwitch
        ) {
            ZeroBrowserSettings.setExitWithCleanSearchHistory(it)
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanBrowserHistory(),
            getBinding().cleanBrowserHistorySwitch
        ) {
            ZeroBrowserSettings.setExitWithCleanBrowserHistory(it)
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanCache(),
            getBinding().cleanCacheSwitch
        ) {
            ZeroBrowserSettings.setExitWithCleanCache(it)
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanCookie(),
            getBinding().cleanCookieSwitch
        ) {
            ZeroBrowserSettings.setExitWithCleanCookie(it)
        }
        bindSwitch(
            this,
            ZeroBrowserSettings.isExitWithCleanWebStorage(),
            getBinding().cleanWebStorageSwitch
        ) {
            ZeroBrowserSettings.setExitWithCleanWebStorage(it)
        }
    }
}
