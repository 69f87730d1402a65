/*
 * Supplies a ViewPager2 with pages from a fixed tab list, where each position shows the fragment
 * held by the tab at that index.
 */
package app.bellatra.browser.main.read.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.bellatra.browser.main.read.data.FragmentTab

class ReaderFragmentPageAdapter(
    fragment: Fragment,
    private val tabs: List<FragmentTab>
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Returns the tab's existing fragment instead of creating a new one.
        return tabs[position].fragment
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}
