package app.bellatra.browser.novel.help.config

import android.content.Context

import com.jeremyliao.liveeventbus.LiveEventBus

object ThemeConfig {

    /**
     * Recolours the open reader for the current day/night setting: system bars, background, text
     * style, then the pages. Web views read the setting when they are set up.
     */
    fun applyDayNight(context: Context) {
        // One post carries every update, so an "upConfig" observer gets them together and in this
        // order.
        LiveEventBus.get<Array<Int>>("upConfig").post(arrayOf(0, 1, 2, 6))
    }
}
