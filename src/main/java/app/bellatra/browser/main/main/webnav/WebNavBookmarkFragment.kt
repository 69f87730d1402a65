/*
 * Shows one bookmark folder as a list, loading its entries from the bookmark database off the main
 * thread, and opens subfolders by stacking new instances of itself. The folder id comes from the
 * arguments and falls back to the root folder, so the first instance lists the root.
 * onFragmentCreated wires the adapter, starts the query and shows the loading view; the query
 * result later swaps that for the list or the empty view. Back presses pop one folder level, and
 * at the root they close the activity.
 */
package app.bellatra.browser.main.main.webnav

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.bellatra.browser.common.base.ZeroBrowserBackFragment
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.gone
import app.bellatra.browser.common.utils.visible
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.databinding.ZeroBrowserWebNavBookmarkFragmentBinding
import app.bellatra.browser.main.bookmark.fragment.ZeroBrowserBookmarkFragment
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus

class WebNavBookmarkFragment : ZeroBrowserBackFragment<WebNavBookmarkFragmentViewModel>(
    R.layout.zero_browser_web_nav_bookmark_fragment
) {

    private val viewModel by activityViewModels<WebNavBookmarkFragmentViewModel>()

    private val binding by viewBinding(ZeroBrowserWebNavBookmarkFragmentBinding::bind)

    private lateinit var bookmarkAdapter: WebNavBookmarkMultiAdapter

    /**
     * Id of the folder this instance lists; it is set in onFragmentCreated and checked by
     * onBackPressed to tell the root from a subfolder.
     */
    private var folderId = DEFAULT_FOLDER_ID

    companion object {
        private const val DEFAULT_FOLDER_ID = "folder://root"
        private const val BUNDLE_BOOKMARK_ID = "bundle_bookmark_id"

        /**
         * Written as an extension so it can reach the private bookmarkAdapter, whose data list is
         * indexed directly by the clicked position.
         */
        private fun WebNavBookmarkFragment.onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // only folder rows open a nested bookmark list
            if (adapter.getItemViewType(position) != 2)return
            bookmarkAdapter.data[position].apply {
                parentFragmentManager.beginTransaction().apply {
                    // A folder's url doubles as its id, so the new instance lists bookmarks whose
                    // folder is that url; add keeps the current instance underneath.
                    add(R.id.fl_main_content, WebNavBookmarkFragment().apply {
                        arguments = Bundle().apply { putString(BUNDLE_BOOKMARK_ID, url) }
                    })
                    // Only non-root folders join the back stack, so a later popBackStack returns
                    // to the listing the folder was opened from.
                    if (url != DEFAULT_FOLDER_ID)addToBackStack(null)
                    commit()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (folderId == DEFAULT_FOLDER_ID){
            requireActivity().finish()
        }else{
            parentFragmentManager.popBackStack()
        }
    }

    override fun observeLiveBus() {
        LiveEventBus.get("update_web_navigation_list", Boolean::class.javaObjectType)
            .observe(this) {
                // Rebinds every row so each add or delete icon re-reads WebNavManager.containsUrl.
                bookmarkAdapter.notifyDataSetChanged()
            }
    }

    @SuppressLint("CheckResult")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        folderId = arguments?.getString(BUNDLE_BOOKMARK_ID) ?:
        DEFAULT_FOLDER_ID

        binding.zeroBrowserBookmarkList.layoutManager = LinearLayoutManager(
            requireContext())
        bookmarkAdapter = WebNavBookmarkMultiAdapter().also { adapter->
            binding.zeroBrowserBookmarkList.adapter = adapter
        }
        bookmarkAdapter.setOnItemClickListener { adapter, itemView, position ->
            onItemClick(adapter, itemView, position)
        }

        getZeroBrowserDB().browsingBookmarkDao().findByFolderId(folderId)
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
            .map {
                it.filter {
                    // remove default bookmark folder
                    it.url != DEFAULT_FOLDER_ID
                }
            }
            .subscribe {

                // Clears the loading state set at the end of onFragmentCreated before choosing
                // between the list and the empty view.
                binding.zeroBrowserLoadingErrorView.gone()
                binding.zeroBrowserBookmarkList.visible()
                binding.zeroBrowserLoadingErrorView.hide()

                if (it.isEmpty()) {
                    binding.zeroBrowserLoadingErrorView.visible()
                    binding.zeroBrowserBookmarkList.gone()
                    binding.zeroBrowserLoadingErrorView.showEmpty()
                    return@subscribe
                }

                // Appends to whatever the adapter already holds rather than replacing it.
                bookmarkAdapter.data.addAll(it)
                bookmarkAdapter.notifyDataSetChanged()
            }

        // Runs right after subscribing; because the query runs on another thread, this loading
        // state is normally on screen before the result handler replaces it.
        binding.zeroBrowserLoadingErrorView.visible()
        binding.zeroBrowserBookmarkList.gone()
        binding.zeroBrowserLoadingErrorView.showLoading()
    }
}
