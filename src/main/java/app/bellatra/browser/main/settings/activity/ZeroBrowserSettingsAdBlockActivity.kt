/*
 * Shows the ad-block settings screen, with a switch that reads and writes the enabled state of the
 * AdblockHelper engine and two rows that open the filter rule list and the whitelist. The view
 * binding is inflated lazily and handed to the base activity through binding. All wiring happens
 * in onActivityCreated, after the base class has run. Each engine access checks AdblockHelper's
 * isInit flag, so the screen still opens, with the switch off, when the helper is not initialized.
 */
package app.bellatra.browser.main.settings.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.bellatra.browser.common.base.ActivityClickListener
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.databinding.ZeroBrowserSettingsAdBlockActivityBinding
import app.bellatra.browser.main.settings.utils.bindSwitch
import app.bellatra.browser.main.settings.utils.setClickAction
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsAdBlockActivityViewModel
import org.adblockplus.libadblockplus.android.settings.AdblockHelper

class ZeroBrowserSettingsAdBlockActivity :
    ZeroBrowserBaseActivity<ZeroBrowserSettingsAdBlockActivityBinding, ZeroBrowserSettingsAdBlockActivityViewModel>() {
    /**
     * Inflated on first access, and the base activity reads it through binding, so both use the
     * same view tree.
     */
    private val viewBinding: ZeroBrowserSettingsAdBlockActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserSettingsAdBlockActivityBinding.inflate(
            layoutInflater
        )
    }

    override val binding: ViewBinding
        get() = viewBinding

    private val viewModel by viewModels<ZeroBrowserSettingsAdBlockActivityViewModel>()


    companion object {
        const val defaultFlag = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewBinding.ivZeroBrowserBackView.setOnClickListener(ActivityClickListener(this, 5))

        // The switch starts off unless the helper is initialized and the whole chain down to the
        // engine is non-null, so a missing provider or engine also gives false.
        val enableAd =
            if (AdblockHelper.get().isInit) AdblockHelper.get()?.provider?.engine?.isEnabled
                ?: false else false
        // A toggle made while the helper is not initialized is ignored and changes no engine
        // state.
        this.bindSwitch(enableAd, viewBinding.settingsAdBlockSwitch) { enabled ->
            if (!AdblockHelper.get().isInit) {
                return@bindSwitch
            }
            AdblockHelper.get()?.provider?.engine?.isEnabled = enabled
        }
        this.setClickAction(viewBinding.llSettingsAdBlockRule) {
            val openIntent = Intent(this, ZeroBrowserSettingsAdBlockRuleActivity::class.java)
            // Both rows start their screen with FLAG_ACTIVITY_NEW_TASK added.
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(openIntent)
        }

        this.setClickAction(viewBinding.llSettingsAdBlockWhitelist) {
            val openIntent = Intent(this, ZeroBrowserSettingsAdBlockWhitelistActivity::class.java)
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(openIntent)
        }
    }
}
