/*
 * Shows the navigation picker as three swipeable tabs: recommended sites, personal bookmarks and
 * browsing history. Each tab is its own fragment. The same tab list feeds both the pager adapter
 * and the tab strip's titles, so pages and labels stay in step.
 */
package app.bellatra.browser.main.main.webnav

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.databinding.ZeroBrowserWebNavDialogFragmentBinding
import app.bellatra.browser.main.main.viewmodel.ZeroBrowserWebNavDialogViewModel
import app.bellatra.browser.main.read.adapter.ReaderFragmentPageAdapter
import app.bellatra.browser.main.read.data.FragmentTab
import app.bellatra.browser.xm.R

/**
 * 网站导航对话框
 */
class ZeroBrowserWebNavDialog :
    VMBaseFragment<ZeroBrowserWebNavDialogViewModel>(R.layout.zero_browser_web_nav_dialog_fragment) {

    private val viewModel by activityViewModels<ZeroBrowserWebNavDialogViewModel>()

    private val binding by viewBinding(ZeroBrowserWebNavDialogFragmentBinding::bind)

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // The order here sets the page order. Each tab title is loaded from a string resource.
        val tabs: ArrayList<FragmentTab> = arrayListOf(
            FragmentTab(getString(R.string.zero_browser_recommend_web_nav), WebNavRecommendFragment()),
            FragmentTab(getString(R.string.zero_browser_personal_bookmark), WebNavBookmarkFragment()),
            FragmentTab(getString(R.string.zero_browser_browser_history), WebNavBrowserHistoryFragment()),
        )
        binding.viewPager.adapter = ReaderFragmentPageAdapter(this, tabs)
        // Titles are mapped from the same list given to the adapter, so title i labels page i.
        binding.tabLayout.setViewPager(
            binding.viewPager, tabs.map { it.categoryName })
    }
}
