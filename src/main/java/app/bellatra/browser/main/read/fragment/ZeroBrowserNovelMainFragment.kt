/*
 * Builds the tabbed novel home page by requesting the category list on an IO thread and showing
 * one page per category on the main thread. A non-empty list is also cached as JSON in settings.
 * When the request fails, the tabs are rebuilt from that cache. If neither source yields any
 * categories, browsing and reading history tabs are shown instead. The request is kept so that
 * view teardown can dispose it.
 */
package app.bellatra.browser.main.read.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.lib.network.ApiServiceManager
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.getGson
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.databinding.ZeroBrowserNovelMainFragmentBinding
import app.bellatra.browser.main.history.fragment.ZeroBrowserBrowserHistoryFragment
import app.bellatra.browser.main.history.fragment.ZeroBrowserReaderHistoryFragment
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.main.model.NovelCategory
import app.bellatra.browser.main.read.adapter.ReaderFragmentPageAdapter
import app.bellatra.browser.main.read.data.FragmentTab
import app.bellatra.browser.main.read.viewmodel.ZeroBrowserNovelMainFragmentViewModel
import app.bellatra.browser.xm.R
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.disposables.Disposable

class ZeroBrowserNovelMainFragment : VMBaseFragment<ZeroBrowserNovelMainFragmentViewModel>(R.layout.zero_browser_novel_main_fragment) {

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity rather than owned by this one.
     */
    private val viewModel by activityViewModels<ZeroBrowserNovelMainFragmentViewModel>()
    private val binding by viewBinding(ZeroBrowserNovelMainFragmentBinding::bind)
    /**
     * Holds the in-flight category request so onDestroyView can cancel it, and it is reassigned on
     * each onFragmentCreated.
     */
    private var novelListRequest: Disposable? = null

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // 获取当前小说分类列表
        novelListRequest = ApiServiceManager.getApiService()
            .getNovelList()
            .subscribeOn(ThreadUtils.ioScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
            .subscribe({ novelList ->
                if (novelList.isEmpty()) {
                    // An empty reply shows history tabs and leaves the previous cache untouched,
                    // so a later failed request can still fall back to it.
                    showHistoryTabs()
                } else {
                    showNovelTabs(novelList)
                    // 以缓存的形式，保存到本地
                    val json = getGson().toJson(novelList)
                    ZeroBrowserSettings.lastNovelData = json
                }
            }, { throwable ->
                LogUtils.error("getHotNovel", "$throwable")
                // 获取本地缓存的最后的小说数据
                val lastNovelData = ZeroBrowserSettings.lastNovelData
                val gson = getGson()
                // Any exception thrown in this block, whether a parse error or a failed cast, is
                // turned into null by getOrNull.
                val cachedCategories = runCatching {
                    if (lastNovelData.isEmpty()) {
                        // An empty cache is forced to throw so that it ends up as null through the
                        // same path as malformed JSON.
                        throw JsonSyntaxException("\u89e3\u6790\u5b57\u7b26\u4e32\u4e3a\u7a7a")
                    }
                    gson.fromJson<Any?>(
                        lastNovelData,
                        TypeToken.getParameterized(List::class.java, NovelCategory::class.java).type
                    ) as List<NovelCategory>
                }.getOrNull()
                // Covers both a null from a failed parse and a cached list that is empty.
                if (cachedCategories.isNullOrEmpty()) {
                    showHistoryTabs()
                } else {
                    showNovelTabs(cachedCategories)
                }
            })
    }

    override fun onDestroyView() {
        // A list that comes after the view has gone is dropped; a new view asks again.
        novelListRequest?.dispose()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Recomputes footer visibility whenever this fragment is shown or hidden, and if
        // asMainFragment yields null nothing is updated.
        asMainFragment()?.updateFooterVisibility()
    }

    private fun showHistoryTabs() {
        val tabs = arrayListOf(
            FragmentTab(
                getString(R.string.zero_browser_browser_history),
                ZeroBrowserBrowserHistoryFragment()
            ),
            FragmentTab(
                getString(R.string.zero_browser_reader_history),
                ZeroBrowserReaderHistoryFragment()
            )
        )
        // Setting a new adapter replaces whatever pages were shown before.
        binding.viewPager.adapter = ReaderFragmentPageAdapter(this, tabs)
        // Titles are added in the same order as the tabs, so the title at index i belongs to the
        // page at index i.
        binding.tabLayout.setViewPager(binding.viewPager, ArrayList<String>(tabs.size).apply {
            tabs.forEach {
                add(it.categoryName)
            }
        })
    }

    private fun showNovelTabs(novelList: List<NovelCategory>) {
        // Tabs follow the order of the category list, so three categories give three pages, each
        // with its own fragment holding that category's novels.
        val tabs = novelList.map {
            // 分类名称
            val categoryName = it.categoryName
            // 小说列表
            val novels = it.novels
            // 创建小说列表对应的 Fragment，并设置小说数据
            val fragment = ZeroBrowserNovelCategoryFragment()
            fragment.setNovels(novels)
            FragmentTab(categoryName, fragment)
        }
        binding.viewPager.adapter = ReaderFragmentPageAdapter(this, tabs)
        binding.tabLayout.setViewPager(binding.viewPager, ArrayList<String>(tabs.size).apply {
            tabs.forEach {
                add(it.categoryName)
            }
        })
    }

}
