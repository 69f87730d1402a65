/*
 * Shows the browser's general settings screen: each row is filled from stored values in
 * ZeroBrowserSettings, and changes are written back to them. Rows that open further choices hand
 * off either to GeneralSettingsClickListener, which gets this activity and a per-row code, or to
 * DialogManager dialogs. Switches are tied to boolean settings through bindSwitch. The search
 * engine label is set on creation and set again whenever an "update_search_engine" event arrives.
 */
package app.bellatra.browser.main.settings.activity

import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels

import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ZeroBrowserSettingsGeneralSettingsActivityBinding
import app.bellatra.browser.main.common.constant.AppConst
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.main.useragent.AndroidUserAgent
import app.bellatra.browser.main.main.useragent.BaseUserAgent
import app.bellatra.browser.main.main.useragent.PCUserAgent
import app.bellatra.browser.main.search.utils.SearchEngineProvider
import app.bellatra.browser.main.settings.utils.bindSwitch
import app.bellatra.browser.main.settings.utils.setClickAction
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsGeneralSettingsActivityViewModel
import app.bellatra.browser.xm.R

import com.jeremyliao.liveeventbus.LiveEventBus

class ZeroBrowserSettingsGeneralSettingsActivity : ZeroBrowserBaseActivity<ZeroBrowserSettingsGeneralSettingsActivityBinding, ZeroBrowserSettingsGeneralSettingsActivityViewModel>() {
    companion object {
        internal fun updateSearchEngineLabel(activity: ZeroBrowserSettingsGeneralSettingsActivity) {
            // The label is recomputed from this activity's own provider on each call rather than
            // taken from the event, so it shows whatever engine the provider reports at that
            // moment.
            activity.binding.searchEngineText.text = activity.getString(activity.searchEngineProvider.currentSearchEngine.titleRes)
        }
    }

    /**
     * One provider per activity instance; it is read both when the screen is built and by the
     * companion refresh.
     */
    private val searchEngineProvider = SearchEngineProvider()

    /**
     * Inflated on first access, so the binding exists once the base class or onActivityCreated
     * first touches it.
     */
    override val binding: ZeroBrowserSettingsGeneralSettingsActivityBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserSettingsGeneralSettingsActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: ZeroBrowserSettingsGeneralSettingsActivityViewModel by viewModels()

    override fun observeLiveBus() {
        super.observeLiveBus()
        // The Boolean carried by the event is ignored; any post on this key triggers a refresh.
        observeEvent<Boolean>("update_search_engine") {
            updateSearchEngineLabel(this)
        }
    }

    /**
     * The directory and search engine texts are read once here, and only the search engine text is
     * refreshed later by this class.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each row gets its own listener instance, told apart only by the integer code passed with
        // the activity.
        binding.backView.setOnClickListener(GeneralSettingsClickListener(this, 0))

        binding.downloadLocationText.text = ZeroBrowserSettings.downloadDirectory
        binding.downloadLocation.setOnClickListener(GeneralSettingsClickListener(this, 3))

        binding.savePicLocationText.text = ZeroBrowserSettings.picSaveDirectory
        binding.savePicLocation.setOnClickListener(GeneralSettingsClickListener(this, 2))

        binding.searchEngineText.text = getString(searchEngineProvider.currentSearchEngine.titleRes)
        binding.searchEngine.setOnClickListener(GeneralSettingsClickListener(this, 1))

        // Each plain switch starts from its stored flag and writes the new state straight back,
        // with no broadcast.
        bindSwitch(ZeroBrowserSettings.isBackgroundRun, binding.backgroundRunSwitch) {
            ZeroBrowserSettings.isBackgroundRun = it
        }

        // The desktop switch starts on only when the stored user agent id is the PC agent's; any
        // other stored id shows it off, and toggling overwrites it with the PC or Android id.
        bindSwitch(ZeroBrowserSettings.userAgentId == PCUserAgent().id, binding.deskModeSwitch) {
            // New agent objects are built on every toggle, and only their ids are used.
            val pcUserAgent: BaseUserAgent = PCUserAgent()
            val androidUserAgent: BaseUserAgent = AndroidUserAgent()
            if(it){
                ZeroBrowserSettings.userAgentId = pcUserAgent.id
                // Open pages listen on "update_user_agent" and receive the new id at once;
                // saving the setting alone only affects what reads it later.
                LiveEventBus.get<String>("update_user_agent").post(pcUserAgent.id)
                showToast(R.string.zero_browser_more_menu_desktop_open, Toast.LENGTH_SHORT)
            }else{
                ZeroBrowserSettings.userAgentId = androidUserAgent.id
                LiveEventBus.get<String>("update_user_agent").post(androidUserAgent.id)
                showToast(R.string.zero_browser_more_menu_desktop_close, Toast.LENGTH_SHORT)
            }
        }

        // Like the other plain switches, turning off blocked images only updates the stored flag.
        bindSwitch(ZeroBrowserSettings.isBlockImagesEnabled, binding.noPictureSwitch) {
            ZeroBrowserSettings.isBlockImagesEnabled = it
        }

        bindSwitch(ZeroBrowserSettings.isReadModeEnabled, binding.readModeSwitch) {
            ZeroBrowserSettings.isReadModeEnabled = it
        }

        bindSwitch(ZeroBrowserSettings.isCookiesEnabled, binding.enableCookiesSwitch) {
            ZeroBrowserSettings.isCookiesEnabled = it
        }

        bindSwitch(ZeroBrowserSettings.isRecoverWindowWhenStart, binding.recoverWindowsSwitch) {
            ZeroBrowserSettings.isRecoverWindowWhenStart = it
        }

        bindSwitch(ZeroBrowserSettings.isBrowserGesture, binding.browserGestureSwitch) {
            ZeroBrowserSettings.isBrowserGesture = it
        }

        setClickAction(binding.webTextSize) {
            DialogManager.showTextSizePickerDialog(this)
        }

        setClickAction(binding.renderMode) {
            // Render mode has no action on click
        }

        setClickAction(binding.webTextEncode) {
            // Each offered encoding becomes one item, and an item is marked selected only when it
            // equals the stored textEncoding; a stored value matching none of them shows nothing
            // selected. Picking an item stores that encoding.
            val dialogItems = AppConst.TEXT_ENCODINGS.map { encoding ->
                DialogItem(text = encoding, isSelected = encoding == ZeroBrowserSettings.textEncoding) {
                    ZeroBrowserSettings.textEncoding = encoding
                }
            }.toTypedArray()
            // The array is spread into the varargs parameter, so the dialog lists the items in the
            // order of AppConst.TEXT_ENCODINGS.
            DialogManager.showListDialog(
                this,
                getString(R.string.text_encoding),
                *dialogItems
            )
        }

        setClickAction(binding.userAgent) {
            // Choosing a user agent happens inside this dialog, separately from the desktop
            // switch, which is set only when the screen is created.
            DialogManager.showUAModeConfigDialog(this)
        }
    }
}
