/*
 * The application class stores itself in a static field and registers itself as the splitties app
 * context. It then leaves the rest of start-up to a privacy callback, which initialises user
 * scripts and ad blocking and loads the app settings.
 */
package app.bellatra.browser

import android.app.Application
import app.bellatra.browser.common.bussiness.gm.GreasyMonkey
import app.bellatra.browser.common.bussiness.privacy.PrivacyManager
import app.bellatra.browser.main.main.helper.AppSettingsHelper
import org.adblockplus.libadblockplus.android.settings.AdblockHelper
import splitties.init.injectAsAppCtx
import java.io.File

open class App : Application() {

    /** When true, the clipboard-link prompt stays hidden. */
    var isLinkDetectDialogHidden = false

    override fun onCreate() {
        super.onCreate()
        // instance is lateinit, so reading App.instance before this line throws
        // UninitializedPropertyAccessException.
        instance = this
        injectAsAppCtx()
        // Start-up work that waits for the privacy consent (run at once when it was given before).
        PrivacyManager.registerCallback(object : PrivacyManager.IPrivacyCallback {
            override fun init() {
                GreasyMonkey.init()
                AdblockHelper.get().init(
                    this@App, File(filesDir, "adblock").path, AdblockHelper.PREFERENCE_NAME
                )
                // The cached settings are loaded before the rule URLs are read, so the URLs come
                // from the last saved settings and not from the fetch started below.
                AppSettingsHelper.loadCachedSettings()
                AppSettingsHelper.getAdBlockRuleUrls().forEach {
                    // Each rule URL becomes a subscription added to the filter engine that
                    // AdblockHelper initialised just above, so this loop needs that init to run
                    // first.
                    AdblockHelper.get().provider.engine.filterEngine.getSubscription(it).addToList()
                }
                AppSettingsHelper.fetchSettings()
            }
        })
    }

    companion object {
        lateinit var instance: App
    }
}
