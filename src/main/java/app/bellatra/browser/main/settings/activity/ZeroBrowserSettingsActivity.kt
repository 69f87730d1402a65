/*
 * Settings screen that gives each settings row a click listener chosen by an integer action code,
 * and a switch showing whether this app resolves plain http links by default. Tapping the switch
 * opens the system default-apps settings through settingsLauncher. When the user comes back,
 * refreshGeneralSwitch reads the default state again so the switch matches what was chosen. The
 * binding is inflated lazily on its first read, and an "open_web_page_url" event closes the
 * screen.
 */
package app.bellatra.browser.main.settings.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.databinding.ZeroBrowserSettingsActivityBinding
import app.bellatra.browser.main.main.fragment.GlobalActionClickListener
import app.bellatra.browser.main.settings.utils.bindSwitch
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsActivityViewModel
import app.bellatra.browser.xm.R

class ZeroBrowserSettingsActivity :
    ZeroBrowserBaseActivity<ZeroBrowserSettingsActivityBinding, ZeroBrowserSettingsActivityViewModel>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Inflated once, on the first read of binding, rather than when the activity object is
     * constructed.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserSettingsActivityBinding.inflate(layoutInflater)
    }

    init {
        // View model delegate; it is not read on this screen.
        viewModels<ZeroBrowserSettingsActivityViewModel>()
    }

    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires. The result code is ignored because only the real default state matters.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        refreshGeneralSwitch()
    }
    override val binding: ZeroBrowserSettingsActivityBinding
        get() = bindingLazy.value

    override fun observeLiveBus() {
        super.observeLiveBus()
        // Opening any page URL elsewhere closes settings so the page can be seen; the URL string
        // itself is not read here.
        observeEvent<String>("open_web_page_url") {
            finish()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The second argument picks the action SettingsItemClickListener runs, so changing a code
        // here changes what the row does.
        binding.ivZeroBrowserBackView.setOnClickListener(
            SettingsItemClickListener(this, 0)
        )
        binding.llSettingsGeneralSettings.setOnClickListener(
            SettingsItemClickListener(this, 2)
        )
        binding.llSettingsPrivacySettings.setOnClickListener(
            SettingsItemClickListener(this, 3)
        )
        binding.llSettingsCleanData.setOnClickListener(
            SettingsItemClickListener(this, 5)
        )
        binding.llSettingsAdBlock.setOnClickListener(
            SettingsItemClickListener(this, 6)
        )
        // This code belongs to GlobalActionClickListener, not SettingsItemClickListener, so its 6
        // is unrelated to the ad block row's 6.
        binding.llSettingsCheckUpdate.setOnClickListener(
            GlobalActionClickListener(6)
        )
        binding.llSettingsScriptManager.setOnClickListener(
            SettingsItemClickListener(this, 7)
        )
        binding.llSettingsPrivacyPolicy.setOnClickListener(
            SettingsItemClickListener(this, 8)
        )
        binding.llSettingsUserAgreement.setOnClickListener(
            SettingsItemClickListener(this, 9)
        )
        binding.llSettingsUserFeedback.setOnClickListener(
            SettingsItemClickListener(this, 1)
        )
        // The binding keeps no field for the debug row; it is shown with the version panel.
        findViewById<View>(R.id.zero_browser_settings_debug).setOnClickListener(
            SettingsItemClickListener(this, 4)
        )
        // The layout shows the default-browser row, so its switch is reachable whether or not this
        // app already handles web links.
        if (isDefaultBrowser()) {
            binding.llSettingsDefaultBrowser.show()
        }
        // The switch starts from the current default state. Its callback does not change anything
        // itself; it opens the system screen for this package.
        bindSwitch(
            this,
            isDefaultBrowser(),
            binding.settingsGeneralSettingsSwitch
        ) {
            val intent = Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
            intent.putExtra(Intent.EXTRA_PACKAGE_NAME, packageName)
            settingsLauncher.launch(intent)
        }
        // The feedback row handles a tap and a long press, and the long press opens the version
        // panel.
        binding.llSettingsUserFeedback.setOnLongClickListener(
            VersionInfoLongClickListener(this)
        )
    }

    fun refreshGeneralSwitch() {
        // The user may leave the system screen with or without changing the default, so the state
        // is read again instead of assumed.
        binding.settingsGeneralSettingsSwitch.isChecked = isDefaultBrowser()
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun isDefaultBrowser(): Boolean {
        // Resolves a bare http VIEW intent with MATCH_DEFAULT_ONLY. A null result, or one from
        // another package, gives false.
        val url = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val resolveInfo = packageManager.resolveActivity(url, PackageManager.MATCH_DEFAULT_ONLY)
        return packageName == resolveInfo?.activityInfo?.packageName
    }
}
