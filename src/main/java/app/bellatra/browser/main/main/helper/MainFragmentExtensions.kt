/*
 * Walks up the parent chain to find the enclosing ZeroBrowserMainFragment, returning the fragment
 * itself if it is one.
 */
package app.bellatra.browser.main.main.helper

import androidx.fragment.app.Fragment
import app.bellatra.browser.main.main.fragment.ZeroBrowserMainFragment

fun Fragment.asMainFragment(): ZeroBrowserMainFragment? {
    return findMainFragment()
}


fun Fragment.getMainFragmentTag(): String {
    val parent = findMainFragment()
    // Yields "empty" when no ancestor is a main fragment.
    return parent?.getMainFragmentTag() ?: "empty"
}


private fun Fragment.findMainFragment(): ZeroBrowserMainFragment? {
    if (this is ZeroBrowserMainFragment) return this
    return parentFragment?.findMainFragment()
}
