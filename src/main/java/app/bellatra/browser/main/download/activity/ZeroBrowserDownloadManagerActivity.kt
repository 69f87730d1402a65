/*
 * Shows the stored downloads in a list with sticky date headers and lets the user select and
 * delete entries. The adapter's data list is the shared state: it is filled by an asynchronous
 * load at creation, read by the header decoration, and changed by the footer-bar handlers. Edit
 * mode is entered by the edit button or a long press, and it shows the footer bar with select all,
 * delete selected and delete all. Each delete first removes records through ZeroBrowserDownload in
 * a coroutine, and only on success prunes the adapter list and shows the empty view once nothing
 * is left.
 */
package app.bellatra.browser.main.download.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.lib.coroutine.Coroutine
import app.bellatra.browser.common.lib.download.ZeroBrowserDownload
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.TimeUtils
import app.bellatra.browser.common.utils.hide
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ZeroBrowserDownloadManagerActivityBinding
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.download.adapter.ZeroBrowserDownloadAdapter
import app.bellatra.browser.main.download.viewmodel.ZeroBrowserDownloadManagerActivityViewModel
import app.bellatra.browser.xm.R
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener

class ZeroBrowserDownloadManagerActivity : ZeroBrowserBaseActivity<ZeroBrowserDownloadManagerActivityBinding, ZeroBrowserDownloadManagerActivityViewModel>() {

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Inflated on first access and reused after that, so every handler below works on the same
     * view hierarchy.
     */
    override val binding by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserDownloadManagerActivityBinding.inflate(
            layoutInflater
        )
    }

    private val viewModel: ZeroBrowserDownloadManagerActivityViewModel by viewModels()

    /**
     * Assigned in onActivityCreated before any listener that reads it is registered; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadAdapter: ZeroBrowserDownloadAdapter

    /**
     * Tracks whether the footer bar and row selection are active; toggleEditMode is the only place
     * that flips it.
     */
    private var editing = false
    /**
     * Decides what the next select-all tap does; it is reset to false whenever edit mode is left.
     */
    private var allSelected = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.backView.setOnClickListener {
            finish()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        binding.downloadList.layoutManager = linearLayoutManager
        downloadAdapter = ZeroBrowserDownloadAdapter(this)
        binding.downloadList.adapter = downloadAdapter
        // A long press can only enter edit mode, never leave it, and the true result reports the
        // long press as handled.
        downloadAdapter.setOnItemLongClickListener { _, _, _ ->
            if (editing.not()) {
                toggleEditMode()
            }
            true
        }
        binding.editButton.setOnClickListener {
            // Edit mode is refused on an empty list, so the footer bar is never shown over
            // nothing; leaving it is always allowed.
            if (downloadAdapter.data.isEmpty() && editing.not()) {
                showToast(R.string.zero_browser_history_record_edit_invalid)
            } else {
                toggleEditMode()
            }
        }
        binding.listFooterBar.selectAllButton.setOnClickListener {
            if (downloadAdapter.data.isEmpty()) {
                showToast(R.string.zero_browser_download_record_is_empty)
            } else {
                // For example, the first tap sets this to true, checks every row and relabels the
                // button to unselect all; a second tap clears every check.
                allSelected = allSelected.not()
                downloadAdapter.data.forEach {
                    it.isChecked = allSelected
                }
                if (allSelected) {
                    binding.listFooterBar.selectAllButton.text =
                        getString(R.string.zero_browser_list_unselected_all)
                } else {
                    binding.listFooterBar.selectAllButton.text = getString(R.string.zero_browser_list_selected_all)
                }
                downloadAdapter.notifyDataSetChanged()
            }
        }
        binding.listFooterBar.deleteAllButton.setOnClickListener {
            if (downloadAdapter.data.isEmpty()) {
                showToast(R.string.zero_browser_download_record_is_empty)
            } else {
                // Deleting everything asks for confirmation first; the cancel item's action is
                // empty, so cancelling changes nothing.
                DialogManager.showPositiveNegativeDialogByRes(
                    this,
                    R.string.zero_browser_common_dialog_title,
                    R.string.zero_browser_download_delete_all_content,
                    DialogItem(
                        R.string.zero_browser_list_delete_all_ok,
                        action = {
                            Coroutine.async {
                                // Passes the whole adapter list, whether rows are checked or not.
                                // The list is cleared only in onSuccess, so a failed removal
                                // leaves the rows on screen.
                                ZeroBrowserDownload.removeAll(downloadAdapter.data)
                            }.onSuccess {
                                downloadAdapter.data.clear()
                                downloadAdapter.notifyDataSetChanged()
                                showEmptyView()
                            }
                        }),
                    DialogItem(
                        R.string.zero_browser_list_delete_all_cancel,
                        action = {
                        })
                )
            }
        }
        binding.listFooterBar.deleteButton.setOnClickListener {
            if (downloadAdapter.data.isEmpty()) {
                showToast(R.string.zero_browser_download_record_is_empty)
            } else {
                // Deleting selected rows has no confirmation; if no row is checked, nothing is
                // removed and the list stays as it is.
                Coroutine.async {
                    downloadAdapter.data.forEach {
                        if (it.isChecked) {
                            ZeroBrowserDownload.remove(it)
                        }
                    }
                }.onSuccess {
                    // The same isChecked test as in the coroutine keeps the adapter in step with
                    // what was removed from storage; edit mode stays on afterwards.
                    downloadAdapter.data.removeAll {
                        it.isChecked
                    }
                    downloadAdapter.notifyDataSetChanged()
                    if (downloadAdapter.data.isEmpty()) {
                        showEmptyView()
                    }
                }
            }
        }
        // Sticky group headers show the date of each download
        binding.downloadList.addItemDecoration(
            PowerfulStickyDecoration.Builder.init(object : PowerGroupListener {
                // Each row's group name comes from its download's createAt, so rows that format
                // to the same display date share one sticky header. This relies on the adapter
                // list being ordered so that equal dates are adjacent.
                override fun getGroupName(position: Int): String {
                    // The date text is built from createAt by TimeUtils, the same formatting used
                    // for the header's label below.
                    return TimeUtils.formatDisplayDate(
                        downloadAdapter.data[position].downloadInfo.createAt
                    )
                }

                override fun getGroupView(position: Int): View {
                    // A new header view is inflated on every call with no parent. Its text uses
                    // the same formatting as getGroupName, so the header matches the group it
                    // heads.
                    val view = layoutInflater.inflate(
                        R.layout.zero_browser_history_record_group_item,
                        null,
                        false
                    )
                    view.findViewById<TextView>(R.id.zero_browser_history_record_group_item_date).text =
                        TimeUtils.formatDisplayDate(
                            downloadAdapter.data[position].downloadInfo.createAt
                        )
                    return view
                }
            }).build()
        )
        // Downloads are loaded off the main thread once per creation and appended to the adapter
        // list when the result arrives.
        Coroutine.async {
            ZeroBrowserDownload.getDownloads()
        }.onSuccess {
            // A null result and an empty result are treated alike and both show the empty view.
            if (it.isNullOrEmpty()) {
                showEmptyView()
            } else {
                downloadAdapter.data.addAll(it)
                downloadAdapter.notifyDataSetChanged()
            }
        }.onError {
            LogUtils.error("ZeroBrowserDownloadManagerActivity", it.toString())
            showEmptyView()
        }
    }

    /**
     * Only delegates to the base class; no listeners or coroutines are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Entering edit mode only shows the footer. Leaving it also unchecks every row and resets the
     * select-all state and label, so the next edit session starts with nothing selected.
     */
    private fun toggleEditMode() {
        editing = editing.not()
        if (editing) {
            binding.editButton.text = getString(R.string.zero_browser_history_record_edit_cancel)
            binding.listFooterBar.zeroBrowserListEditFooterBar.show()
        } else {
            binding.editButton.text = getString(R.string.zero_browser_history_record_edit)
            downloadAdapter.data.forEach {
                it.isChecked = false
            }
            editing = false
            allSelected = false
            binding.listFooterBar.selectAllButton.text = getString(R.string.zero_browser_list_selected_all)
            binding.listFooterBar.zeroBrowserListEditFooterBar.hide()
        }
        // The adapter is told the new mode and fully redrawn, so every row shows or hides its
        // selection state at once.
        downloadAdapter.setEditMode(editing)
        downloadAdapter.notifyDataSetChanged()
    }

    /**
     * Makes the loading-error view visible and switches it to its empty state; the list itself is
     * not hidden here.
     */
    private fun showEmptyView() {
        binding.zeroBrowserLoadingErrorView.show()
        binding.zeroBrowserLoadingErrorView.showEmpty()
    }
}
