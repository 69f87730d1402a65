/*
 * Lists the ad-block filter subscriptions known to the AdblockHelper engine and lets the user
 * request fresh filters for them. onActivityCreated sets up the RecyclerView with a
 * ZeroBrowserAdRuleAdapter and fills it once from the engine's listed subscriptions. It also
 * attaches AdBlockRuleClickListener, with different codes, to the back view and the refresh view.
 * The companion updateAllSubscriptions acts on a given activity instance: it asks every listed
 * subscription to update its filters, shows a toast, stores the current time in
 * ZeroBrowserSettings and redraws the list.
 */
package app.bellatra.browser.main.settings.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ZeroBrowserSettingsAdBlockRuleActivityBinding
import app.bellatra.browser.main.settings.adapter.ZeroBrowserAdRuleAdapter
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsAdBlockRuleActivityViewModel
import app.bellatra.browser.xm.R
import org.adblockplus.libadblockplus.android.settings.AdblockHelper

class ZeroBrowserSettingsAdBlockRuleActivity :
    ZeroBrowserBaseActivity<ZeroBrowserSettingsAdBlockRuleActivityBinding, ZeroBrowserSettingsAdBlockRuleActivityViewModel>() {
    private val viewBinding: ZeroBrowserSettingsAdBlockRuleActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserSettingsAdBlockRuleActivityBinding.inflate(
            layoutInflater
        )
    }

    override val binding: ViewBinding
        get() = viewBinding

    /**
     * Assigned in onActivityCreated, and updateAllSubscriptions reads it, so calling that method
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adBlockRuleAdapter: ZeroBrowserAdRuleAdapter

    private val viewModel by viewModels<ZeroBrowserSettingsAdBlockRuleActivityViewModel>()

    companion object {
        const val defaultFlag = 0

        fun updateAllSubscriptions(activity: ZeroBrowserSettingsAdBlockRuleActivity) {
            AdblockHelper.get().provider?.engine?.filterEngine?.listedSubscriptions?.forEach {
                it.updateFilters()
            }
            // The toast and the stored time come after the update requests whether or not any
            // subscription was listed.
            activity.showToast(R.string.zero_browser_settings_ad_block_rule_updating, Toast.LENGTH_SHORT)
            ZeroBrowserSettings.adBlockRuleUpdateTime = System.currentTimeMillis()
            // Redraws the rows the adapter already holds; the subscription list itself is not read
            // again.
            activity.adBlockRuleAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewBinding.ivZeroBrowserBackView.setOnClickListener(AdBlockRuleClickListener(this, 0))

        val layoutManager = LinearLayoutManager(this)
        viewBinding.rvZeroBrowserAdBlockRuleList.layoutManager = layoutManager
        // Created before the subscription load below, which writes into its data list.
        adBlockRuleAdapter = ZeroBrowserAdRuleAdapter()
        viewBinding.rvZeroBrowserAdBlockRuleList.adapter = adBlockRuleAdapter

        viewBinding.ivZeroBrowserRefreshView.setOnClickListener(AdBlockRuleClickListener(this, 1))

        // If any link in the chain is null or the list is empty, the adapter stays empty and no
        // redraw is requested.
        AdblockHelper.get().provider?.engine?.filterEngine?.listedSubscriptions?.apply {
            if (this.isNotEmpty()) {
                adBlockRuleAdapter.data.addAll(this)
                adBlockRuleAdapter.notifyDataSetChanged()
            }
        }


    }
}
