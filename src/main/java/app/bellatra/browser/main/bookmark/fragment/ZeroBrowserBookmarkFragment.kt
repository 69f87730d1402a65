/*
 * Shows one bookmark folder as a list and lets the user open, copy, rename or delete its entries.
 * Rows come from the bookmark DAO for the folder id passed to show(). Tapping a folder row calls
 * show() again with that folder's url, so nested folders stack up as separate fragments. Picking a
 * bookmark ends the host activity with RESULT_OK and the bookmark's url. editMode and allSelected
 * are shared by the click listeners and the footer-bar handlers. Database work runs on a new
 * single-thread scheduler, and the list is updated on the main thread.
 */
package app.bellatra.browser.main.bookmark.fragment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.ZeroBrowserBackFragment
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.copyToClipboard
import app.bellatra.browser.common.utils.hideView
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.common.utils.showView
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBindingFragment
import app.bellatra.browser.databinding.ZeroBrowserBookmarkFragmentBinding
import app.bellatra.browser.main.bookmark.adapter.ZeroBrowserBookmarkMultiAdapter
import app.bellatra.browser.main.bookmark.viewmodel.ZeroBrowserBookmarkFragmentViewModel
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import io.reactivex.rxjava3.disposables.Disposable
import splitties.init.appCtx

class ZeroBrowserBookmarkFragment : ZeroBrowserBackFragment<ZeroBrowserBookmarkFragmentViewModel>(R.layout.zero_browser_bookmark_fragment) {

    /**
     * Assigned in onFragmentCreated. Every listener and footer handler reads bookmarkAdapter.data,
     * so none of them may run before that.
     */
    private lateinit var bookmarkAdapter: ZeroBrowserBookmarkMultiAdapter

    /**
     * While true, item clicks and long clicks do nothing. onEditToggleClick copies this flag into
     * bookmarkAdapter.editMode.
     */
    private var editMode = false
    /**
     * Decides which label the select-all button shows. It is reset to false whenever edit mode is
     * left.
     */
    private var allSelected = false
    /**
     * Id of the folder this instance shows. Read from the arguments, and onBackPressed checks it
     * against the root id.
     */
    private var folderId = "folder://root"
    /**
     * Subscription to the folder query. It is disposed in onDestroyView so its callback cannot
     * touch the binding after the view is gone.
     */
    private var loadRows: Disposable? = null

    companion object {
        @JvmStatic
        fun show(manager: FragmentManager, id: String) {
            manager.beginTransaction().also {
                val fragment = ZeroBrowserBookmarkFragment().apply {
                    arguments = bundleOf("bundle_bookmark_id" to id)
                }
                // add() rather than replace(), so the parent folder's fragment stays underneath
                // and reappears when this one is popped.
                it.add(R.id.fl_main_content, fragment)
                // The root folder is the first screen, only sub folders go on the back stack
                if (id != "folder://root") {
                    it.addToBackStack(null)
                }
            }.commit()
        }
    }

    private val viewModel: ZeroBrowserBookmarkFragmentViewModel by activityViewModels()

    val binding: ZeroBrowserBookmarkFragmentBinding by viewBindingFragment(ZeroBrowserBookmarkFragmentBinding::bind)

    /**
     * At the root nothing was put on the back stack, so back closes the activity. In a sub folder
     * it pops the transaction that show() added.
     */
    override fun onBackPressed() {
        if (folderId == "folder://root") {
            requireActivity().finish()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument falls back to the root folder.
        folderId = arguments?.getString("bundle_bookmark_id") ?: "folder://root"
        LinearLayoutManager(requireContext()).also {
            binding.zeroBrowserBookmarkList.layoutManager = it
        }
        bookmarkAdapter = ZeroBrowserBookmarkMultiAdapter().apply {
            binding.zeroBrowserBookmarkList.adapter = this
            setOnItemClickListener(onItemClickListener)
            setOnItemLongClickListener(onItemLongClickListener)
        }

        binding.editText.setOnClickListener { onEditToggleClick() }
        binding.footerBar.deleteAllButton.setOnClickListener { showDeleteAllDialog() }
        binding.footerBar.deleteButton.setOnClickListener { onDeleteSelectedClick() }
        binding.footerBar.selectAllButton.setOnClickListener { onSelectAllClick() }
        binding.deleteAllText.setOnClickListener { onClearClick() }

        // Rows whose url is the root marker are dropped before display. For example, [root, folder
        // A, bookmark B] shows only A and B.
        loadRows = getZeroBrowserDB().browsingBookmarkDao().findByFolderId(folderId)
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
            .map { bookmarks -> bookmarks.filter { it.url != "folder://root" } }
            .subscribe { bookmarks ->
                binding.zeroBrowserLoadingErrorView.hideView()
                // The result arrives, so the view switches from the loading state to the list.
                binding.zeroBrowserBookmarkList.showView()
                binding.zeroBrowserLoadingErrorView.hide()
                // An empty folder shows the empty view instead of a blank list.
                if (bookmarks.isEmpty()) {
                    showEmptyState()
                } else {
                    bookmarkAdapter.data.also {
                        it.addAll(bookmarks)
                    }
                    bookmarkAdapter.notifyDataSetChanged()
                }
            }

        // Runs before the query result is delivered, because that result is posted to the main
        // thread, so the loading state is always shown first.
        binding.zeroBrowserLoadingErrorView.showView()
        binding.zeroBrowserBookmarkList.hideView()
        binding.zeroBrowserLoadingErrorView.showLoading()
    }

    override fun onDestroyView() {
        // Dispose before super so the pending query cannot call back into a destroyed binding.
        loadRows?.dispose()
        super.onDestroyView()
    }

    /**
     * View type 1 is a bookmark and 2 is a folder; any other type is ignored.
     */
    private val onItemClickListener = OnItemClickListener { _, _, position ->
        if (editMode) {
            return@OnItemClickListener
        }
        val itemType = bookmarkAdapter.getItemViewType(position)
        when (itemType) {
            // bookmark
            1 -> {
                finishWithBookmarkUrl(position)
            }
            // folder
            2 -> {
                val url = bookmarkAdapter.data[position].url
                // The folder row's url doubles as the child folder id, which opens a new fragment
                // on the back stack.
                show(parentFragmentManager, url)
            }
        }
    }

    /**
     * Every path returns true, so the long press is consumed even in edit mode.
     */
    private val onItemLongClickListener = OnItemLongClickListener { _, _, position ->
        if (editMode) {
            return@OnItemLongClickListener true
        }
        val itemType = bookmarkAdapter.getItemViewType(position)
        when (itemType) {
            // bookmark
            1 -> {
                DialogManager.showListDialog(
                    requireActivity(),
                    bookmarkAdapter.getItem(position).title,
                    DialogItem(R.string.zero_browser_list_long_pressed_open) {
                        finishWithBookmarkUrl(position)
                    },
                    DialogItem(R.string.zero_browser_list_long_pressed_copy_link) {
                        (appCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .copyToClipboard(bookmarkAdapter.getItem(position).url)
                        showToast(R.string.message_link_copied)
                    },
                    DialogItem(R.string.zero_browser_list_long_pressed_delete) {
                        // The row leaves the list only after the delete completes.
                        getZeroBrowserDB().browsingBookmarkDao().delete(bookmarkAdapter.getItem(position))
                            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                            .observeOn(ThreadUtils.mainThreadScheduler())
                            .subscribe {
                                // Uses the position captured when the long press happened, and
                                // notifyItemRemoved refreshes only that row.
                                bookmarkAdapter.data.removeAt(position)
                                bookmarkAdapter.notifyItemRemoved(position)
                                // Deleting the last row switches to the empty view.
                                if (bookmarkAdapter.data.isEmpty()) {
                                    showEmptyState()
                                }
                            }
                    },
                )
            }
            // folder
            2 -> {
                // Folder rows offer only a rename option.
                DialogManager.showListDialog(
                    requireActivity(),
                    bookmarkAdapter.getItem(position).title,
                    DialogItem(R.string.zero_browser_bookmark_long_pressed_rename) {
                        // The adapter's own item object is edited, then written back with
                        // update().
                        val bookmark = bookmarkAdapter.getItem(position)
                        val title = bookmark.title
                        DialogManager.showEditTextDialog(
                            requireActivity(),
                            getString(R.string.zero_browser_bookmark_rename),
                            getString(R.string.zero_browser_bookmark_rename_tips),
                            title,
                            getString(R.string.zero_browser_bookmark_rename_submit),
                            getString(R.string.zero_browser_list_delete_all_cancel)
                        ) {
                            // The title is set on the adapter's own object before the update runs,
                            // so the row already holds the new title. setData then stores the same
                            // object again and redraws that row.
                            bookmark.title = it
                            getZeroBrowserDB().browsingBookmarkDao().update(bookmark)
                                .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                                .observeOn(ThreadUtils.mainThreadScheduler())
                                .subscribe {
                                    bookmarkAdapter.setData(position, bookmark)
                                    bookmarkAdapter.notifyItemChanged(position)
                                }
                        }
                    }
                )
            }
        }
        true
    }

    private fun onEditToggleClick() {
        // Flipping the flag first lets both branches and the adapter update below see the new
        // mode.
        editMode = !editMode
        if (editMode) {
            binding.editText.text = getString(R.string.zero_browser_bookmark_edit_cancel)
            binding.footerBar.zeroBrowserListEditFooterBar.showView()
        } else {
            binding.editText.text = getString(R.string.zero_browser_bookmark_edit)
            // Leaving edit mode clears every check, so entering it again starts with nothing
            // selected.
            bookmarkAdapter.data.forEach {
                it.isChecked = false
            }
            editMode = false
            allSelected = false
            binding.footerBar.selectAllButton.text =
                getString(R.string.zero_browser_list_selected_all)
            binding.footerBar.zeroBrowserListEditFooterBar.hideView()
        }
        // notifyDataSetChanged rebinds all rows, so each one shows or hides its checkbox to match
        // the mode.
        bookmarkAdapter.editMode = editMode
        bookmarkAdapter.notifyDataSetChanged()
    }

    private fun onSelectAllClick() {
        // On an empty list this only shows a toast and leaves allSelected unchanged.
        if (bookmarkAdapter.data.isEmpty()) {
            showToast(R.string.zero_browser_bookmark_is_empty)
            return
        }
        // From false, one press checks every row and changes the label to unselect all. A second
        // press unchecks every row and restores the label.
        allSelected = !allSelected
        bookmarkAdapter.data.forEach {
            it.isChecked = allSelected
        }
        if (allSelected) {
            binding.footerBar.selectAllButton.text =
                getString(R.string.zero_browser_list_unselected_all)
        } else {
            binding.footerBar.selectAllButton.text =
                getString(R.string.zero_browser_list_selected_all)
        }
        bookmarkAdapter.notifyDataSetChanged()
    }

    private fun onDeleteSelectedClick() {
        // Same empty-list guard as select all.
        if (bookmarkAdapter.data.isEmpty()) {
            showToast(R.string.zero_browser_bookmark_is_empty)
            return
        }
        // Checked rows are split by view type: folders are deleted by url together with their
        // bookmarks, bookmarks one by one.
        val dataList = bookmarkAdapter.data.filter { it.isChecked }
        val folderDataList = dataList.filter { it.itemType == 2 }
        folderDataList.forEach {
            // The deletes are fire-and-forget, with no main-thread observer or completion handler.
            // The rows are removed from the adapter below straight away, without waiting for the
            // database.
            getZeroBrowserDB().browsingBookmarkDao().deleteByUrl(it.url)
                .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                .subscribe()
        }
        val bookmarkDataList = dataList.filter { it.itemType == 1 }
        bookmarkDataList.forEach {
            getZeroBrowserDB().browsingBookmarkDao().delete(it)
                .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                .subscribe()
        }
        // Removes exactly the checked rows collected above; unchecked rows keep their places.
        bookmarkAdapter.data.removeAll(dataList)
        bookmarkAdapter.notifyDataSetChanged()
        // If every row was checked, the empty view is shown.
        if (bookmarkAdapter.data.isEmpty()) {
            showEmptyState()
        }
    }

    private fun finishWithBookmarkUrl(position: Int) {
        // The caller reads the chosen address from the "url" extra of the result.
        val intent = Intent()
        intent.putExtra("url", bookmarkAdapter.getItem(position).url)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    private fun onClearClick() {
        // Unlike the footer's delete-all button, which opens the dialog directly, this entry point
        // first checks for an empty list.
        if (bookmarkAdapter.data.isEmpty()) {
            showToast(R.string.zero_browser_bookmark_is_empty)
            return
        }
        showDeleteAllDialog()
    }

    private fun showDeleteAllDialog() {
        DialogManager.showPositiveNegativeDialogByRes(
            requireActivity(),
            R.string.zero_browser_list_delete_all_title,
            R.string.zero_browser_bookmark_delete_all_content,
            DialogItem(R.string.zero_browser_list_delete_all_ok) {
                // deleteAll takes no folder id. Once it completes, the adapter is cleared and the
                // empty view is shown.
                getZeroBrowserDB().browsingBookmarkDao().deleteAll()
                    .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                    .observeOn(ThreadUtils.mainThreadScheduler())
                    .subscribe {
                        bookmarkAdapter.data.clear()
                        bookmarkAdapter.notifyDataSetChanged()
                        showEmptyState()
                    }
            },
            DialogItem(R.string.zero_browser_list_delete_all_cancel) {},
        )
    }

    /**
     * Reuses the loading view in its empty mode and hides the list. It is shared by the load,
     * single delete, bulk delete and delete-all paths.
     */
    private fun showEmptyState() {
        binding.zeroBrowserLoadingErrorView.showView()
        binding.zeroBrowserBookmarkList.hideView()
        binding.zeroBrowserLoadingErrorView.showEmpty()
    }

}
