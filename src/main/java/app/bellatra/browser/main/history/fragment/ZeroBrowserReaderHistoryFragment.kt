/*
 * Shows the reading history stored in the novel database as a list. The user can open a book, copy
 * its link, delete one record, delete checked records in an edit mode, or clear all records.
 * initData loads every record ordered by time on a background scheduler and shows a loading view
 * meanwhile. It then fills the adapter and switches to the list or the empty view, and an
 * "update_read_history" bus event reruns it. The editMode and allSelected flags are shared by the
 * click handlers and the footer bar; database deletes run on a new single-thread scheduler, while
 * adapter changes happen on the main thread.
 */
package app.bellatra.browser.main.history.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.copyToClipboard
import app.bellatra.browser.common.utils.gone
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.postDelayed
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.common.utils.visible
import app.bellatra.browser.databinding.ZeroBrowserReaderHistoryFragmentBinding
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.history.viewmodel.ZeroBrowserReaderHistoryFragmentViewModel
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.main.read.adapter.ZeroBrowserReadHistoryAdapter
import app.bellatra.browser.novel.data.getNovelDb
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import splitties.init.appCtx

class ZeroBrowserReaderHistoryFragment : VMBaseFragment<ZeroBrowserReaderHistoryFragmentViewModel>(
    R.layout.zero_browser_reader_history_fragment
) {

    /**
     * Any "update_read_history" event reloads the whole list from the database, whatever its
     * Boolean value.
     */
    override fun observeLiveBus() {
        observeEvent<Boolean>("update_read_history") { initData() }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity that ask for this type get
     * the same instance.
     */
    val viewModel by activityViewModels<ZeroBrowserReaderHistoryFragmentViewModel>()
    private val binding by viewBinding(ZeroBrowserReaderHistoryFragmentBinding::bind)
    /**
     * Assigned in onFragmentCreated; every handler below reads its data list, so none may run
     * before that.
     */
    lateinit var readHistoryAdapter: ZeroBrowserReadHistoryAdapter
    /**
     * True while the footer bar with batch actions is shown; item taps and long presses do nothing
     * while it is set.
     */
    private var editMode = false
    /**
     * Records what the last select-all press did; it is reset to false when edit mode ends.
     */
    private var allSelected = false

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // 设置阅读历史列表
        binding.zeroBrowserReadHistoryList.layoutManager = LinearLayoutManager(requireContext())
        readHistoryAdapter = ZeroBrowserReadHistoryAdapter()
        binding.zeroBrowserReadHistoryList.adapter = readHistoryAdapter

        // 监听阅读历史列表点击事件
        readHistoryAdapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }

        // 长按弹出操作菜单
        readHistoryAdapter.setOnItemLongClickListener { _, _, position ->
            onItemLongClick(position)
            // Returning true marks the long press as consumed.
            true
        }

        // Called after the adapter is attached, because the result callback writes into the
        // adapter's data.
        initData()

        //批量任务
        binding.recordEdit.setOnClickListener { toggleEditMode() }
        binding.listFooterBar.deleteButton.setOnClickListener { deleteChecked() }
        binding.listFooterBar.deleteAllButton.setOnClickListener { onDeleteAllClick() }
        binding.listFooterBar.selectAllButton.setOnClickListener { toggleSelectAll() }

        binding.clearHistory.setOnClickListener { onClearHistoryClick() }
    }

    /**
     * 全选/取消全选
     */
    private fun toggleSelectAll() {
        if (readHistoryAdapter.data.isEmpty()) {
            showToast(R.string.zero_browser_history_record_is_empty)
            return
        } else {
            // The flag decides the new state, not the items' current checks: from false, a press
            // checks every item and the label turns to the unselect-all text; the next press
            // unchecks them all.
            allSelected = !allSelected
            readHistoryAdapter.data.forEach { it.isChecked = allSelected }
            if (allSelected)
                binding.listFooterBar.selectAllButton.text =
                    getString(R.string.zero_browser_list_unselected_all)
            else
                binding.listFooterBar.selectAllButton.text =
                    getString(R.string.zero_browser_list_selected_all)

            // A full refresh, since every row's checkbox may have changed.
            readHistoryAdapter.notifyDataSetChanged()
        }
    }

    private fun deleteChecked() {
        if (readHistoryAdapter.data.isEmpty()) {
            showToast(R.string.zero_browser_history_record_is_empty)
            return
        } else {
            readHistoryAdapter.data.forEach { readRecord ->
                if (readRecord.isChecked) {
                    // Each delete is started and not awaited, so the adapter below drops the rows
                    // whether or not the database has finished.
                    getNovelDb().readRecordDao.delete(readRecord)
                        .subscribeOn(ThreadUtils.newSingleThreadScheduler()).subscribe()
                }
            }
            // With nothing checked, the list stays unchanged.
            readHistoryAdapter.data.removeAll { it.isChecked }
            readHistoryAdapter.notifyDataSetChanged()

            // 如果列表为空显示空状态视图
            if (readHistoryAdapter.data.isEmpty()) {
                showEmptyState()
            }
        }
    }

    private fun onDeleteAllClick() {
        if (readHistoryAdapter.data.isEmpty()) {
            showToast(R.string.zero_browser_history_record_is_empty)
            return
        }
        // Unlike the clear-history button, this path first refuses an empty list.
        showDeleteAllDialog()
    }

    private fun toggleEditMode() {
        editMode = !editMode
        if (editMode) {
            binding.recordEdit.text = getString(R.string.zero_browser_history_record_edit_cancel)
            binding.listFooterBar.zeroBrowserListEditFooterBar.visible()
        } else {
            binding.recordEdit.text = getString(R.string.zero_browser_history_record_edit)
            // Leaving edit mode drops all checks, so the next edit session starts with nothing
            // selected.
            readHistoryAdapter.data.forEach { readRecord ->
                readRecord.isChecked = false
            }
            editMode = false
            allSelected = false
            binding.listFooterBar.selectAllButton.text = getString(R.string.zero_browser_list_selected_all)
            binding.listFooterBar.zeroBrowserListEditFooterBar.gone()
        }
        // The adapter learns the new mode before the full refresh redraws the rows.
        readHistoryAdapter.setEditMode(editMode)
        readHistoryAdapter.notifyDataSetChanged()
    }

    private fun onClearHistoryClick() {
        showDeleteAllDialog()
    }

    private fun onItemClick(position: Int) {
        if (!editMode) {
            // 跳转到阅读界面
            val readRecord = readHistoryAdapter.data[position]
            val bundle = Bundle()
            bundle.putString("bookUrl", readRecord.bookUrl)

            // The reader screen is opened by book URL only: directly inside the main window, and
            // from the history screen in the main window's page once this screen has closed.
            val mainFragment = asMainFragment()
            if (mainFragment != null) {
                mainFragment.navigateTo("read_book_fragment", bundle, true)
            } else {
                requireActivity().finish()
                // The same bundle is posted on "open_read_book" 200 ms after this activity is told
                // to finish.
                postDelayed({ LiveEventBus.get<Bundle>("open_read_book").post(bundle) }, 200L)
            }
        }
    }

    private fun onItemLongClick(position: Int) {
        if (!editMode) {
            // The dialog title is the book name, and each action reads the item at the same
            // position again when chosen.
            DialogManager.showListDialog(
                requireActivity(),
                readHistoryAdapter.getItem(position).bookName,
                DialogItem(R.string.zero_browser_list_long_pressed_copy_link) {
                    (appCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .copyToClipboard(readHistoryAdapter.getItem(position).bookUrl)
                    showToast(R.string.message_link_copied)
                },
                DialogItem(R.string.zero_browser_list_long_pressed_delete) {
                    // The delete runs off the main thread, and RemoveReaderHistoryItemAction
                    // receives the result on the main thread with the position captured at the
                    // long press.
                    getNovelDb().readRecordDao.delete(readHistoryAdapter.getItem(position))
                        .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                        .observeOn(ThreadUtils.mainThreadScheduler())
                        .subscribe(
                            RemoveReaderHistoryItemAction(this, position)
                        )
                }
            )
        }
    }

    private fun showDeleteAllDialog() {
        DialogManager.showPositiveNegativeDialogByRes(
            requireActivity(),
            R.string.zero_browser_list_delete_all_title,
            R.string.zero_browser_history_record_delete_all_content,
            DialogItem(R.string.zero_browser_list_delete_all_ok) {
                // This is the no-argument delete, and ClearReaderHistoryAction observes its
                // completion on the main thread.
                getNovelDb().readRecordDao.delete()
                    .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                    .observeOn(ThreadUtils.mainThreadScheduler())
                    .subscribe(
                        ClearReaderHistoryAction(this)
                    )
            },
            DialogItem(R.string.zero_browser_list_delete_all_cancel) {}
        )
    }

    fun initData() {
        LogUtils.i("zero_browser", "ZeroBrowserReaderHistoryFragment initData")
        // Results are observed on the main thread, where the adapter and views may be changed.
        getNovelDb().readRecordDao.getAllReadHistoryByTime()
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
            .subscribe { readRecords ->
                showContentState()
                // An empty result empties the adapter too, and the empty view shows.
                if (readRecords.isEmpty()) {
                    readHistoryAdapter.data.clear()
                    readHistoryAdapter.notifyDataSetChanged()
                    // showContentState has already run, so this switches the views back to the
                    // empty state.
                    showEmptyState()
                } else {
                    readHistoryAdapter.data.clear()
                    // The list is replaced rather than merged, so repeated reloads never duplicate
                    // records.
                    readHistoryAdapter.data.addAll(readRecords)
                    readHistoryAdapter.notifyDataSetChanged()
                }
            }
        // These lines run right after the query is subscribed and show the loading view until the
        // callback switches to content or empty.
        binding.zeroBrowserLoadingErrorView.visible()
        binding.zeroBrowserReadHistoryList.gone()
        binding.zeroBrowserLoadingErrorView.showLoading()
    }

    private fun showContentState() {
        binding.zeroBrowserLoadingErrorView.gone()
        binding.zeroBrowserReadHistoryList.visible()
        // Visibility and the loading view's own state are set separately; showEmptyState reverses
        // both.
        binding.zeroBrowserLoadingErrorView.hide()
    }

    private fun showEmptyState() {
        binding.zeroBrowserLoadingErrorView.visible()
        binding.zeroBrowserReadHistoryList.gone()
        // Used both after an empty load and when batch deletion removes the last record.
        binding.zeroBrowserLoadingErrorView.showEmpty()
    }
}
