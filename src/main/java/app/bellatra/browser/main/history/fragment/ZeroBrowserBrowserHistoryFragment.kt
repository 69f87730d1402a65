/*
 * Shows browsing history from the local database as a date-grouped list, loaded in pages of
 * pageSize rows, and lets the user open, copy or delete entries. onFragmentCreated wires the
 * load-more, list and footer handlers, starts the first query and shows a loading view until that
 * query's subscriber switches to the list or to an empty view. Each later page is fetched by the
 * load-more listener, using the adapter's item count as the offset. The click handlers share the
 * isEditMode and isAllSelected fields: taps and long presses act only outside edit mode, and the
 * footer's select and delete buttons act on each item's isChecked flag.
 */
package app.bellatra.browser.main.history.fragment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.TimeUtils
import app.bellatra.browser.common.utils.copyToClipboard
import app.bellatra.browser.common.utils.hide
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.databinding.ZeroBrowserBrowserHistoryFragmentBinding
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.history.adapter.ZeroBrowserBrowserHistoryAdapter
import app.bellatra.browser.main.history.viewmodel.ZeroBrowserBrowserHistoryFragmentViewModel
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.xm.R
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import splitties.init.appCtx

class ZeroBrowserBrowserHistoryFragment : VMBaseFragment<ZeroBrowserBrowserHistoryFragmentViewModel>(R.layout.zero_browser_browser_history_fragment) {
    /**
     * Scoped to the host activity, so fragments of that activity get the same instance.
     */
    val viewModel: ZeroBrowserBrowserHistoryFragmentViewModel by activityViewModels()
    private val binding: ZeroBrowserBrowserHistoryFragmentBinding by viewBinding(ZeroBrowserBrowserHistoryFragmentBinding::bind)
    /**
     * Holds the subscriptions of the page queries started by initData and loadNextPage so that
     * onDestroy can clear them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in setupRecyclerView, which onFragmentCreated runs before initData, so later uses
     * find it initialized.
     */
    lateinit var historyAdapter: ZeroBrowserBrowserHistoryAdapter
    /**
     * While true, the footer bar is shown and item taps and long presses are ignored; only
     * recordEditText toggles it.
     */
    private var isEditMode = false
    /**
     * Tracks the select-all button's last action rather than the actual checks, so each press sets
     * every item to the same new state.
     */
    private var isAllSelected = false
    /**
     * Rows per query. When the first page returns all 100 rows, the next load-more asks for rows
     * starting at offset 100.
     */
    private val pageSize = 100
    override fun onDestroy() {
        super.onDestroy()
        // Disposing the pending page queries keeps their subscribers from touching views after the
        // fragment is gone.
        disposables.clear()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {

        binding.run {
            initRefresh()
            setupRecyclerView()
            setupFooter()

            // initData only subscribes here. The loading state set below stays until its
            // subscriber calls showContent or showEmptyState.
            initData()
            //显示正在加载
            zeroBrowserLoadingErrorView.show()
            zeroBrowserHistoryRefreshLayout.hide()
            zeroBrowserLoadingErrorView.showLoading()

        }
    }

    private fun ZeroBrowserBrowserHistoryFragmentBinding.initRefresh() {
        zeroBrowserHistoryRefreshLayout.run {
            // Pull-to-refresh is off, so only the load-more gesture fetches more rows.
            setEnableRefresh(false)
            setOnLoadMoreListener { refreshLayout ->
                val size = historyAdapter.data.size
                loadNextPage(refreshLayout, size)
            }
        }
    }

    private fun ZeroBrowserBrowserHistoryFragmentBinding.setupRecyclerView() {
        val historyList = recordList
        historyList.layoutManager = LinearLayoutManager(requireContext())
        historyAdapter = ZeroBrowserBrowserHistoryAdapter()
        historyList.adapter = historyAdapter
        // In edit mode taps are left to item selection, so nothing is opened.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            if (!isEditMode) {
                returnSelectedUrl(position)
            }
        }
        historyAdapter.setOnItemLongClickListener { _, _, position ->
            if (!isEditMode) showLongPressDialog(position)
            // Returning true consumes the long press, so it is not also handled as a click.
            true
        }
        // 分组功能
        val decoration = PowerfulStickyDecoration.Builder.init(object : PowerGroupListener {
            override fun getGroupName(position: Int): String {
                // Items whose visitTime formats to the same date get the same group name and so
                // share one sticky header.
                return TimeUtils.formatDisplayDate(historyAdapter.data[position].visitTime)
            }

            override fun getGroupView(position: Int): View {
                // Each call inflates a new header view without a parent and fills it with the same
                // date text that getGroupName returns.
                val view = layoutInflater.inflate(R.layout.zero_browser_history_record_group_item, null, false)
                val textView: TextView = view.findViewById(R.id.zero_browser_history_record_group_item_date)
                val date = TimeUtils.formatDisplayDate(historyAdapter.data[position].visitTime)
                textView.text = date
                return view
            }
        }).build()
        historyList.addItemDecoration(decoration)
    }

    /**
     * 长按item
     */
    private fun showLongPressDialog(position: Int) {
        // The position captured at long-press time is used again by each dialog action below when
        // it is tapped.
        val title = historyAdapter.getItem(position).title
        DialogManager.showListDialog(
            requireActivity(),
            title,
            DialogItem(R.string.zero_browser_list_long_pressed_open) {
                //打开
                returnSelectedUrl(position)
            },
            DialogItem(R.string.zero_browser_list_long_pressed_copy_link) {
                //复制链接
                val clipboardManager = (appCtx.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
                clipboardManager.copyToClipboard(historyAdapter.getItem(position).url)
                showToast(R.string.message_link_copied)
            },
            DialogItem(R.string.zero_browser_list_long_pressed_delete) {
                //删除
                val completable = getZeroBrowserDB().browsingHistoryDao()
                    .delete(historyAdapter.getItem(position))
                    .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                    .observeOn(ThreadUtils.mainThreadScheduler())
                completable.subscribe(RemoveBrowserHistoryItemAction(this, position))
            })

    }

    /**
     * Inside the main window the chosen URL opens there; otherwise it is handed back to the
     * calling activity under the "url" extra with RESULT_OK, which then closes.
     */
    private fun returnSelectedUrl(position: Int) {
        val url = historyAdapter.getItem(position).url
        val mainFragment = asMainFragment()
        if (mainFragment != null) {
            mainFragment.openUrl(url)
            return
        }
        val resultIntent = Intent()
        resultIntent.putExtra("url", url)
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()//返回
    }

    private fun initData() {
        // 查询数据库
        val query = getZeroBrowserDB().browsingHistoryDao()
            .getPage(pageSize, 0)
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
        // showContent runs first so that showEmptyState, when the first page is empty, has the
        // last word on which view is visible.
        disposables.add(query.subscribe {
            showContent()
            if (it.isEmpty()) {
                showEmptyState()
            } else {
                historyAdapter.data.addAll(it)
                historyAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * An empty page means the end of the table. finishLoadMoreWithNoMoreData then stops the footer
     * from asking for more.
     */
    private fun loadNextPage(refreshLayout: RefreshLayout, offset: Int) {
        // 查询数据库
        val query = getZeroBrowserDB().browsingHistoryDao()
            .getPage(pageSize, offset)
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
        disposables.add(query.subscribe {
            if (it.isNotEmpty()) {
                historyAdapter.data.addAll(it)
                historyAdapter.notifyDataSetChanged()
                // Ends this load-more so that a later scroll can trigger the next page.
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }

    private fun ZeroBrowserBrowserHistoryFragmentBinding.setupFooter() {
        footerBar.selectAllButton.setOnClickListener {
            //全选
            if (historyAdapter.data.isEmpty()) {
                showToast(R.string.zero_browser_history_record_is_empty)
                return@setOnClickListener
            }
            isAllSelected = !isAllSelected
            val list = historyAdapter.data
            list.forEach {
                it.isChecked = isAllSelected
            }
            if (isAllSelected) {
                footerBar.selectAllButton.text = getString(R.string.zero_browser_list_unselected_all)
            } else {
                footerBar.selectAllButton.text = getString(R.string.zero_browser_list_selected_all)
            }
            historyAdapter.notifyDataSetChanged()

        }

        footerBar.deleteButton.setOnClickListener {
            //删除
            if (historyAdapter.data.isEmpty()) {
                showToast(R.string.zero_browser_history_record_is_empty)
                return@setOnClickListener
            }
            val history = historyAdapter.data
            // Each checked row gets its own delete on a new background scheduler. The shown list
            // below is trimmed right away, without waiting for those deletes.
            history.forEach {
                if (it.isChecked)
                    getZeroBrowserDB().browsingHistoryDao()
                        .delete(it).subscribeOn(ThreadUtils.newSingleThreadScheduler())
                        .subscribe()
            }
            // Drops the same checked items from the shown list.
            historyAdapter.data.removeAll {
                it.isChecked
            }
            historyAdapter.notifyDataSetChanged()
            // When every item was checked, the list is now empty and the empty view replaces it.
            if (historyAdapter.data.isEmpty()) {
                showEmptyState()
            }
        }

        footerBar.deleteAllButton.setOnClickListener {
            //删除全部
            showDeleteAllDialog()
        }

        clearHistoryText.setOnClickListener {
            //删除全部
            if (historyAdapter.data.isEmpty()) {
                showToast(R.string.zero_browser_history_record_is_empty)
                return@setOnClickListener
            }
            showDeleteAllDialog()
        }

        recordEditText.setOnClickListener {
            //编辑状态切换
            isEditMode = !isEditMode
            if (isEditMode) {
                recordEditText.text = getString(R.string.zero_browser_history_record_edit_cancel)
                footerBar.zeroBrowserListEditFooterBar.show()
            } else {
                recordEditText.text = getString(R.string.zero_browser_history_record_edit)
                footerBar.zeroBrowserListEditFooterBar.hide()
                // Leaving edit mode unchecks every item and resets select-all, so the next edit
                // session starts with nothing selected.
                val history = historyAdapter.data
                history.forEach {
                    it.isChecked = false
                }
                isEditMode = false
                isAllSelected = false
                footerBar.selectAllButton.text = getString(R.string.zero_browser_list_selected_all)
            }
            // The adapter is given the new mode and redrawn, so its items are rebound to match it.
            historyAdapter.setEditMode(isEditMode)
            historyAdapter.notifyDataSetChanged()
        }
    }

    private fun showDeleteAllDialog() {
        DialogManager.showPositiveNegativeDialogByRes(
            requireActivity(),
            R.string.zero_browser_list_delete_all_title,
            R.string.zero_browser_history_record_delete_all_content,
            DialogItem(R.string.zero_browser_list_delete_all_ok) {
                // Runs deleteAll on a background scheduler. ClearBrowserHistoryAction receives the
                // fragment on the main-thread scheduler when it completes.
                val completable = getZeroBrowserDB().browsingHistoryDao()
                    .deleteAll()
                    .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                    .observeOn(ThreadUtils.mainThreadScheduler())
                completable.subscribe(ClearBrowserHistoryAction(this))
            },
            DialogItem(R.string.zero_browser_list_delete_all_cancel) {
                // 不操作
            })
    }

    /**
     * Public, so code holding this fragment can switch it to the empty view. The list container is
     * hidden while the error view shows its empty state.
     */
    fun showEmptyState() {
        binding.apply {
            zeroBrowserLoadingErrorView.show()
            zeroBrowserHistoryRefreshLayout.hide()
            zeroBrowserLoadingErrorView.showEmpty()
        }
    }

    private fun showContent() {
        binding.apply {
            // Reverses showEmptyState and the initial loading state by swapping the error view for
            // the list container.
            zeroBrowserLoadingErrorView.hide()
            zeroBrowserHistoryRefreshLayout.show()
            // The loading view is hidden and its animation stopped, so a later show starts from a
            // clean state.
            zeroBrowserLoadingErrorView.hide()
        }
    }

}
