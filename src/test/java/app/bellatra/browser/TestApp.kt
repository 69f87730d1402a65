package app.bellatra.browser

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import splitties.init.injectAsAppCtx

/** Robolectric runs this in place of App: the app's server is the local stand-in on this machine. */
class TestApp : App() {
    override fun onCreate() {
        injectAsAppCtx()
        ZeroBrowserSettings.isLocalServerDebugEnable = true
        super.onCreate()
    }
}
