/*
 * Shows a list of novels and opens a tapped one in the browser screen. setNovels only stores the
 * list, and onFragmentCreated copies it into the adapter once. So the list must be set before the
 * view is created, and later calls leave the shown rows unchanged.
 */
package app.bellatra.browser.main.read.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBindingFragment
import app.bellatra.browser.databinding.ZeroBrowserNovelCategoryFragmentBinding
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.main.model.NovelInfo
import app.bellatra.browser.main.read.adapter.ZeroBrowserHotNovelAdapter
import app.bellatra.browser.main.read.viewmodel.ZeroBrowserNovelCategoryFragmentViewModel
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter

class ZeroBrowserNovelCategoryFragment :
    VMBaseFragment<ZeroBrowserNovelCategoryFragmentViewModel>(R.layout.zero_browser_novel_category_fragment) {

    private val viewModel by activityViewModels<ZeroBrowserNovelCategoryFragmentViewModel>()
    private val binding: ZeroBrowserNovelCategoryFragmentBinding by viewBindingFragment { fragment: Fragment ->
        ZeroBrowserNovelCategoryFragmentBinding.bind(fragment.requireView())
    }

    private lateinit var hotNovelAdapter: ZeroBrowserHotNovelAdapter

    /**
     * Stays empty if setNovels is never called, so the list then shows no rows.
     */
    private var novels = emptyList<NovelInfo>()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.hotNovelList.layoutManager = LinearLayoutManager(requireActivity())
        hotNovelAdapter = ZeroBrowserHotNovelAdapter()
        binding.hotNovelList.adapter = hotNovelAdapter
        hotNovelAdapter.setOnItemClickListener { adapter, itemView, position ->
            onHotNovelClick(adapter, itemView, position)
        }
        // Rows are added straight to the adapter's backing list, so the full redraw on the next
        // line is what makes them appear.
        hotNovelAdapter.data.addAll(novels)
        hotNovelAdapter.notifyDataSetChanged()
    }

    fun onHotNovelClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        // The position comes from the click listener, so it indexes the same data that was filled
        // from novels.
        val novelInfo = hotNovelAdapter.getItem(position)
        bundle.putString("bundle_url", novelInfo.url)

        // With no enclosing main fragment the call is skipped and the tap does nothing.
        asMainFragment()?.navigateTo("browser_web_fragment", bundle, true)
    }

    fun setNovels(novels: List<NovelInfo>) {
        this.novels = novels
    }
}
