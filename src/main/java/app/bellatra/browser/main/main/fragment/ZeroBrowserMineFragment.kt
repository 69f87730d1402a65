/*
 * Builds the personal screen: five buttons, each wired to a MineClickListener whose code picks the
 * target. History and bookmarks open through result launchers, and the URL that comes back goes to
 * the web fragment through MineResultCallback. Whenever the fragment is shown or hidden, it asks
 * the main fragment to refresh the footer.
 */
package app.bellatra.browser.main.main.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBindingFragment
import app.bellatra.browser.databinding.ZeroBrowserMineFragmentBinding
import app.bellatra.browser.main.bookmark.contact.BookmarkActivityResult
import app.bellatra.browser.main.history.contact.HistoryActivityResult
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.main.main.viewmodel.ZeroBrowserMineFragmentViewModel
import app.bellatra.browser.xm.R

class ZeroBrowserMineFragment : VMBaseFragment<ZeroBrowserMineFragmentViewModel>(R.layout.zero_browser_mine_fragment) {

    /**
     * Scoped to the hosting activity, so other fragments of the same activity get the same
     * instance.
     */
    private val viewModel: ZeroBrowserMineFragmentViewModel by activityViewModels()
    private val binding by viewBindingFragment(ZeroBrowserMineFragmentBinding::bind)

    /**
     * Launchers are registered as field initializers because registerForActivityResult must run
     * before the fragment reaches STARTED, and a later call throws. Both share MineResultCallback,
     * so history and bookmark results are handled the same way.
     */
    private val historyLauncher = registerForActivityResult(HistoryActivityResult(), MineResultCallback(this, 0))
    private val bookmarkLauncher = registerForActivityResult(BookmarkActivityResult(), MineResultCallback(this, 1))

    fun launchHistory() {
        // The "mine" string is the input handed to the activity contract.
        historyLauncher.launch("mine")
    }

    fun launchBookmarks() {
        bookmarkLauncher.launch("mine")
    }

    override fun onFragmentCreated(rootView: View, savedInstanceState: Bundle?) {
        // The codes here must match the branches in MineClickListener: 0 bookmarks, 1 history, 2
        // downloads, 3 scripts, and 4 falls to settings.
        binding.bookmarkButton.setOnClickListener(MineClickListener(this, 0))
        binding.historyButton.setOnClickListener(MineClickListener(this, 1))
        binding.downloadManagerButton.setOnClickListener(MineClickListener(this, 2))
        binding.scriptManagerButton.setOnClickListener(MineClickListener(this, 3))
        binding.settingsButton.setOnClickListener(MineClickListener(this, 4))
    }

    override fun observeLiveBus() {
    }

    /**
     * Called on show and hide transactions, so the footer follows whether this screen is visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        asMainFragment()?.updateFooterVisibility()
    }
}
