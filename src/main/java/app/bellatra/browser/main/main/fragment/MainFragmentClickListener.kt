/*
 * Maps the action code fixed at construction to a main-fragment call on click: 0 shows the home
 * tab, 1 the reader tab, 2 the menu dialog, and any other value the personal tab.
 */
package app.bellatra.browser.main.main.fragment

import android.view.View

class MainFragmentClickListener(
    private val fragment: ZeroBrowserMainFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.showHomeTab()
            }

            1 -> {
                fragment.selectReaderTab()
            }

            2 -> {
                fragment.showMenuDialog()
            }

            else -> {
                fragment.selectPersonalTab()
            }
        }
    }
}
