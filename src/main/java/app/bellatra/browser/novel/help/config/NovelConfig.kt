package app.bellatra.browser.novel.help.config

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings

object NovelConfig {

    /** The app's night-mode setting, which the reader's day/night button switches. */
    var isNightTheme: Boolean
        get() = ZeroBrowserSettings.zeroBrowserNightMode
        set(value) {
            // This writes through to the browser's own setting, so the whole app changes with the
            // reader.
            ZeroBrowserSettings.zeroBrowserNightMode = value
        }

    fun isNightMode(): Boolean = isNightTheme
}
