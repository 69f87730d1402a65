/*
 * Shows the recommended sites from WebNavManager.recommendList in a vertical list. If there are
 * none, it shows an empty-state view instead. The adapter is created in onFragmentCreated. It is
 * redrawn whenever the update_web_navigation_list event arrives, so rows reflect changes made
 * elsewhere.
 */
package app.bellatra.browser.main.main.webnav

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.ZeroBrowserBackFragment
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.common.utils.visible
import app.bellatra.browser.databinding.ZeroBrowserWebNavRecommendFragmentBinding
import app.bellatra.browser.xm.R

/**
 * "推荐"网站导航
 */
class WebNavRecommendFragment :
    ZeroBrowserBackFragment<WebNavRecommendFragmentViewModel>(R.layout.zero_browser_web_nav_recommend_fragment) {

    private val viewModel by activityViewModels<WebNavRecommendFragmentViewModel>()

    private val binding by viewBinding(ZeroBrowserWebNavRecommendFragmentBinding::bind)

    /**
     * Assigned in onFragmentCreated. The bus observer reads it, so it must be set before an update
     * event is handled.
     */
    private lateinit var recommendAdapter: WebNavRecommendAdapter

    /**
     * 监听总线
     */
    override fun observeLiveBus() {
        observeEvent<Boolean>("update_web_navigation_list") {
            // The data is not fetched again from WebNavManager. The rows already held are only
            // rebound.
            recommendAdapter.notifyDataSetChanged()
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.recommendList.layoutManager = LinearLayoutManager(requireContext())
        recommendAdapter = WebNavRecommendAdapter()
        binding.recommendList.adapter = recommendAdapter
        val recommendations = WebNavManager.recommendList
        // A null list and an empty list both lead to the empty-state view.
        if (!recommendations.isNullOrEmpty()) {
            // The list is filled only once, when the view is created.
            recommendAdapter.data.addAll(recommendations)
            recommendAdapter.notifyDataSetChanged()
        } else {
            binding.zeroBrowserLoadingErrorView.visible()
            binding.zeroBrowserLoadingErrorView.showEmpty()
        }
    }
}
