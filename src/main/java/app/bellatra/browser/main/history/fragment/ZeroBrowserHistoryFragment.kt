/*
 * Hosts two tabs, browser history and reader history, in a view pager whose tab strip shows
 * matching titles. One tab list feeds both the page adapter and the tab titles, so pages and
 * titles stay in the same order.
 */
package app.bellatra.browser.main.history.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.databinding.ZeroBrowserHistoryFragmentBinding
import app.bellatra.browser.main.history.viewmodel.ZeroBrowserHistoryFragmentViewModel
import app.bellatra.browser.main.read.adapter.ReaderFragmentPageAdapter
import app.bellatra.browser.main.read.data.FragmentTab
import app.bellatra.browser.xm.R

class ZeroBrowserHistoryFragment: VMBaseFragment<ZeroBrowserHistoryFragmentViewModel>(R.layout.zero_browser_history_fragment) {
    /**
     * Scoped to the host activity, so the history screens share one view model instance.
     */
    private val viewModel by activityViewModels<ZeroBrowserHistoryFragmentViewModel>()

    private val binding by viewBinding { ZeroBrowserHistoryFragmentBinding.bind(it) }

    /**
     * Fresh tab fragments are built each time the view is created.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        val tabList = arrayListOf(
            FragmentTab(getString(R.string.zero_browser_browser_history), ZeroBrowserBrowserHistoryFragment()),
            FragmentTab(getString(R.string.zero_browser_reader_history), ZeroBrowserReaderHistoryFragment()),
        )

        binding.viewPager.adapter = ReaderFragmentPageAdapter(this, tabList)
        binding.tabLayout.setViewPager(binding.viewPager, tabList.map { it.categoryName })
    }
}
