/*
 * Maps an action code fixed at construction to a reading-menu command on click. Most codes hide
 * the menu and pass the command to hideMenu as a callback. Code 6 instead toggles the night-theme
 * flag and reapplies the theme without hiding the menu. Code 0 and any unlisted code only hide the
 * menu.
 */
package app.bellatra.browser.main.read.view

import android.view.View
import app.bellatra.browser.novel.help.config.NovelConfig
import app.bellatra.browser.novel.help.config.ThemeConfig

//阅读bar点击
class ReadMenuClickListener(
    private val menu: ReadMenu,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                menu.hideMenu()
            }
            1 -> {
                // Passes an empty callback, so no command follows the hiding.
                menu.hideMenu { }
            }
            2 -> {
                menu.hideMenu { menu.addBookmark() }
            }
            3 -> {
                menu.hideMenu { menu.openChapterList() }
            }
            4 -> {
                menu.hideMenu { menu.showReadStyle() }
            }
            5 -> {
                menu.hideMenu { menu.moveToPrevChapter() }
            }
            6 -> {
                //切换黑暗白天模式
                NovelConfig.isNightTheme = !NovelConfig.isNightTheme
                ThemeConfig.applyDayNight(menu.context)
            }
            7 -> {
                menu.hideMenu { menu.moveToNextChapter() }
            }
            else -> {
                menu.hideMenu()
            }
        }
    }
}
