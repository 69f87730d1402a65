/*
 * Re-checks the footer's visibility on every back-stack change of the manager this listener is
 * registered with.
 */
package app.bellatra.browser.main.main.fragment

import androidx.fragment.app.FragmentManager

class MainBackStackListener(
    private val fragment: ZeroBrowserMainFragment
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        fragment.updateFooterVisibility()
    }
}
