/*
 * Shows the browsing history as a list under sticky date headers, reading rows from the browser
 * database a page at a time. When the view is created, the loading state is shown and a first page
 * of pageSize rows is queried off the main thread. That result either fills the adapter or
 * switches to the empty view. Scrolling to the end calls loadMoreHistory, which fetches the next
 * page starting at the adapter's current size until a query returns nothing. Both queries join
 * disposables, which is cleared when the view is destroyed, and a bus event redraws the list from
 * the adapter's data as it stands.
 */
package app.bellatra.browser.main.main.webnav

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.TimeUtils
import app.bellatra.browser.common.utils.gone
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.visible
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.databinding.ZeroBrowserWebNavBrowserHistoryFragmentBinding
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.xm.R
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class WebNavBrowserHistoryFragment : VMBaseFragment<WebNavBrowserHistoryFragmentViewModel>(R.layout.zero_browser_web_nav_browser_history_fragment) {

    private val viewModel by activityViewModels<WebNavBrowserHistoryFragmentViewModel>()

    private val binding by viewBinding(ZeroBrowserWebNavBrowserHistoryFragmentBinding::bind)

    private lateinit var historyAdapter: WebNavBrowserHistoryAdapter

    /**
     * Rows asked for per query; a short page does not end paging, only an empty one does.
     */
    private val pageSize = 100

    /** Page queries still running; they go with the view they fill. */
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes page queries still running so their callbacks never touch the destroyed
        // binding, yet leaves the composite usable for a later view.
        disposables.clear()
    }

    override fun observeLiveBus() {
        observeEvent<Boolean>("update_web_navigation_list") {
            historyAdapter.notifyDataSetChanged()
        }
    }



    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            zeroBrowserHistoryRefreshLayout.apply {
                // Pull-to-refresh is off; only load-more at the bottom of the list fetches rows.
                setEnableRefresh(false)
                setOnLoadMoreListener { loadMoreHistory(this@WebNavBrowserHistoryFragment, it) }
            }
            val linearLayoutManager =LinearLayoutManager(requireContext())
            recordList.layoutManager = linearLayoutManager
            historyAdapter = WebNavBrowserHistoryAdapter()
            recordList.adapter = historyAdapter

            val decoration = PowerfulStickyDecoration.Builder.init(object: PowerGroupListener {
                override fun getGroupName(position: Int): String {
                    // The header name is the row's formatted visit date, so consecutive rows with
                    // the same date share one header.
                    return TimeUtils.formatDisplayDate(historyAdapter.data[position].visitTime)
                }

                override fun getGroupView(position: Int): View {
                    val groupView = layoutInflater.inflate(R.layout.zero_browser_history_record_group_item, null, false)
                    val dateView = groupView.findViewById<TextView>(R.id.zero_browser_history_record_group_item_date)
                    dateView.text = TimeUtils.formatDisplayDate(historyAdapter.data[position].visitTime)
                    return groupView
                }

            }).build()

            recordList.addItemDecoration(decoration)


            getZeroBrowserDB().browsingHistoryDao().getPage(pageSize, 0)
                .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                .observeOn(ThreadUtils.mainThreadScheduler())
                .subscribe {
                    // Content is shown first; an empty first page then hides the list again behind
                    // the empty state.
                    showContent()
                    if(it.isEmpty()) {
                        showEmpty()
                    }else {
                        historyAdapter.data.addAll(it)
                        historyAdapter.notifyDataSetChanged()
                    }
                }.addTo(disposables)

            // Runs before the query's main-thread callback, so the loading state stays until that
            // callback replaces it.
            zeroBrowserLoadingErrorView.apply {
                visible()
                zeroBrowserHistoryRefreshLayout.gone()
                showLoading()
            }
        }
    }

    private fun showEmpty() {
        binding.zeroBrowserLoadingErrorView.apply {
            visible()
            binding.zeroBrowserHistoryRefreshLayout.gone()
            showEmpty()
        }
    }


    private fun showContent() {
        binding.zeroBrowserLoadingErrorView.apply {
            gone()
            binding.zeroBrowserHistoryRefreshLayout.visible()
            hide()
        }
    }


    companion object {
        private fun loadMoreHistory(fragment: WebNavBrowserHistoryFragment, refreshLayout: RefreshLayout) {
            // The offset is the number of rows already held, for example 100 after one full first
            // page, so the next page starts right after them.
            getZeroBrowserDB().browsingHistoryDao().getPage(fragment.pageSize,fragment.historyAdapter.data.size)
                .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                .observeOn(ThreadUtils.mainThreadScheduler())
                .subscribe {
                    if(it.isNotEmpty()) {
                        fragment.historyAdapter.data.addAll(it)
                        fragment.historyAdapter.notifyDataSetChanged()
                        refreshLayout.finishLoadMore()
                    }else{
                        // An empty page marks the end, and the layout stops offering further
                        // load-more.
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                }.addTo(fragment.disposables)
        }
    }
}
