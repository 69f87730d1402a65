/*
 * Shows the ad-block allowlist in a RecyclerView and lets the user add or delete domains. Every
 * change reloads AdblockSettings from AdblockHelper storage, edits its allowlistedDomains, saves
 * it back, and then updates the engine's allowlisting filter for that domain. The screen keeps no
 * list of its own: populateAdapter copies the stored allowlist into the adapter after each change,
 * so storage is what the screen reflects. AddWhitelistDomainCallback calls addDomain and then
 * populateAdapter, in that order.
 */
package app.bellatra.browser.main.settings.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.databinding.ZeroBrowserSettingsAdBlockWhitelistActivityBinding
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.settings.adapter.ZeroBrowserAdBlockWhitelistAdapter
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsAdBlockWhitelistActivityViewModel
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import org.adblockplus.libadblockplus.android.settings.AdblockHelper
import org.adblockplus.libadblockplus.android.settings.AdblockSettings
import org.adblockplus.libadblockplus.android.settings.AdblockSettingsStorage

class ZeroBrowserSettingsAdBlockWhitelistActivity : ZeroBrowserBaseActivity<ZeroBrowserSettingsAdBlockWhitelistActivityBinding, ZeroBrowserSettingsAdBlockWhitelistActivityViewModel>() {

    /**
     * Built lazily with synchronized locking, so the view tree is inflated only once, on first
     * access.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserSettingsAdBlockWhitelistActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: ZeroBrowserSettingsAdBlockWhitelistActivityViewModel by viewModels()

    private lateinit var adBlockWhitelistAdapter: ZeroBrowserAdBlockWhitelistAdapter

    /**
     * Wires the click listeners, sets up the list with a vertical linear layout, registers the
     * long-press delete dialog, and then fills the list from storage.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.ivZeroBrowserBackView.setOnClickListener(AdBlockWhitelistClickListener(this, 0))
        binding.tvAddWhitelist.setOnClickListener(AdBlockWhitelistClickListener(this, 1))
        val layoutManager = LinearLayoutManager(this)
        binding.rvZeroBrowserAdBlockWhitelist.layoutManager = layoutManager
        adBlockWhitelistAdapter = ZeroBrowserAdBlockWhitelistAdapter()
        binding.rvZeroBrowserAdBlockWhitelist.adapter = adBlockWhitelistAdapter
        adBlockWhitelistAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val domain = adBlockWhitelistAdapter.getItem(position)
            DialogManager.showListDialog(
                this@ZeroBrowserSettingsAdBlockWhitelistActivity,
                domain,
                DialogItem(R.string.zero_browser_list_long_pressed_delete) {
                    // Reads the item again at the moment the dialog entry is tapped, using the
                    // position captured when the long press happened.
                    // Storage is updated first and then the engine filter, and the list is only
                    // reloaded after both steps.
                    removeDomain(adBlockWhitelistAdapter.getItem(position))
                    populateAdapter()
                }
            )
            // Returning true marks the long press as consumed.
            true
        }
        populateAdapter()
    }

    // Falls back to the default settings and makes sure the allowlist is never null.
    private fun loadSettings(): AdblockSettings {
        var settings = AdblockHelper.get().storage.load()
        if (settings == null) settings = AdblockSettingsStorage.getDefaultSettings(this)
        if (settings.allowlistedDomains == null) settings.allowlistedDomains = ArrayList()
        return settings
    }

    /**
     * Replaces the adapter contents with the stored allowlist; because loadSettings never returns
     * a null list, an empty store shows an empty list.
     */
    internal fun populateAdapter() {
        adBlockWhitelistAdapter.data.clear()
        adBlockWhitelistAdapter.data.addAll(loadSettings().allowlistedDomains)
        adBlockWhitelistAdapter.notifyDataSetChanged()
    }

    internal fun addDomain(domain: String) {
        val settings = loadSettings()
        val whitelistedDomains = settings.allowlistedDomains
        // No duplicate check is made here, so adding a domain that is already present appends it a
        // second time to the stored list.
        whitelistedDomains.add(domain)
        AdblockHelper.get().storage.save(settings)
        // Settings are saved before the engine filter is added, so if the engine call throws, the
        // stored list already holds the domain.
        AdblockHelper.get().provider.engine.addDomainAllowlistingFilter(domain)
    }

    private fun removeDomain(domain: String) {
        val settings = loadSettings()
        val whitelistedDomains = settings.allowlistedDomains
        // List.remove drops only the first matching entry.
        whitelistedDomains.remove(domain)
        AdblockHelper.get().storage.save(settings)
        AdblockHelper.get().provider.engine.removeDomainAllowlistingFilter(domain)
    }
}
