/*
 * Runs one browser window: a footer with home, reader, more, add-window and personal buttons,
 * above a content frame whose child fragments a FragmentController opens by string tag. The tab
 * methods first set the footer icons with highlightTab, then open the target through navigateTo;
 * openUrl sends the address to the web fragment in a Bundle under "bundle_url". The more-menu
 * dialog hands each FooterMoreMenuOptionEvent to handleMenuOption, which either acts on the
 * visible child that is a ZeroBrowserWebFragment, toggles a ZeroBrowserSettings flag, or starts
 * another screen. fragmentController stays null until initFooter runs, and every navigation call
 * reaches it through a safe call, so those calls do nothing before then. onFragmentCreated
 * therefore builds the footer first, then opens the home tab, and 100 ms later opens any url
 * passed in the arguments.
 */
package app.bellatra.browser.main.main.fragment

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.IntentUtils
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.copyToClipboard
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.postDelayed
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.databinding.ZeroBrowserMainFragmentBinding
import app.bellatra.browser.main.bookmark.contact.BookmarkActivityResult
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import app.bellatra.browser.main.common.database.getZeroBrowserDB
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.download.activity.ZeroBrowserDownloadManagerActivity
import app.bellatra.browser.main.history.contact.HistoryActivityResult
import app.bellatra.browser.main.main.helper.FragmentController
import app.bellatra.browser.main.main.helper.WindowIncrementor
import app.bellatra.browser.main.main.useragent.AndroidUserAgent
import app.bellatra.browser.main.main.useragent.BaseUserAgent
import app.bellatra.browser.main.main.useragent.PCUserAgent
import app.bellatra.browser.main.main.viewmodel.ZeroBrowserMainFragmentViewModel
import app.bellatra.browser.main.model.TabView
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsActivity
import app.bellatra.browser.main.settings.activity.ZeroBrowserSettingsScriptManagerActivity
import app.bellatra.browser.main.web.contract.BrowserContract.FooterMoreMenuOptionEvent
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import splitties.init.appCtx

class ZeroBrowserMainFragment : VMBaseFragment<ZeroBrowserMainFragmentViewModel>(R.layout.zero_browser_main_fragment) {

    /**
     * Obtained with activityViewModels, so this instance is scoped to the host activity and shared
     * with any other fragment of that activity that asks for the same type.
     */
    private val vm: ZeroBrowserMainFragmentViewModel by activityViewModels()

    /**
     * Bound from the fragment's view, so it is read only once the view exists, from
     * onFragmentCreated onward.
     */
    private val binding by viewBinding(ZeroBrowserMainFragmentBinding::bind)

    /**
     * Taken once per instance when the fragment is constructed, so each window keeps its own
     * value; the lifecycle logs below append it to tell windows apart.
     */
    private val mainFragmentTag = WindowIncrementor.getAndIncrement()

    fun getMainFragmentTag():String{
        return mainFragmentTag
    }

    /**
     * Null until initFooter creates it. Callers use safe calls, so before then getCurrentUrl gives
     * "", canGoBack gives false, and navigation, goBack and updateFooterVisibility do nothing.
     */
    private var fragmentController: FragmentController? = null

    /**
     * Filled by initFooter with the home, reader and personal entries; highlightTab walks this
     * list to pick each icon's drawable.
     */
    private val tabViews = mutableListOf<TabView>()

    /**
     * Written to the footer counter only once, in initFooter. After that the counter text changes
     * only through the "update_multi_window_num" event.
     */
    private var windowCount = 0

    /**
     * Returns an empty string while no controller exists.
     */
    fun getCurrentUrl(): String {
        return fragmentController?.getCurrentUrl() ?: ""
    }

    /**
     * Each tab method highlights before it opens, so the icons change even if the controller is
     * still null.
     */
    fun showHomeTab() {
        highlightTab("home_fragment_tab")
        openTab("home_fragment_tab")
    }

    fun selectReaderTab() {
        highlightTab("reader_fragment_tab")
        openTab("reader_fragment_tab")
    }

    fun selectPersonalTab() {
        highlightTab("personal_fragment_tab")
        openTab("personal_fragment_tab")
    }

    /**
     * Shows the web page this window had open again, as it was left.
     */
    fun forward() {
        // Leaves the footer icons as they are, unlike the tab methods, and passes an empty bundle.
        openTab("browser_web_fragment")
    }

    /**
     * The home tab is highlighted while a web page opens; replaceExisting is true here, unlike
     * openTab.
     */
    fun openUrl(url: String) {
        highlightTab("home_fragment_tab")
        val bundle = Bundle()
        // onFragmentCreated reads this same key from the fragment arguments, so a url handed in at
        // creation takes this path as well.
        bundle.putString("bundle_url", url)
        navigateTo("browser_web_fragment", bundle, true)
    }


    /**
     * Makes one pass over the list, giving the matching entry its selected drawable and every
     * other entry its unselected one. For "reader_fragment_tab", reader turns selected while home
     * and personal turn unselected. A tag with no matching entry, such as "browser_web_fragment",
     * leaves all three unselected, and a null icon view is skipped.
     */
    private fun highlightTab(tag: String) {
        for (tabView in tabViews) {
            if (tag == tabView.tag) {
                tabView.iconView?.setImageResource(tabView.selectResourceId)
            } else {
                tabView.iconView?.setImageResource(tabView.unSelectResourceId)
            }
        }
    }

    /*-- footer helper --*/
    private fun initFooter() {
        // 定义三个 TabView
        tabViews.add(
            TabView(
                "home_fragment_tab",
                R.drawable.zero_browser_main_footer_home_selected,
                R.drawable.zero_browser_main_footer_home_unselected,
                binding.footerView.homeIcon
            )
        )

        tabViews.add(
            TabView(
                "reader_fragment_tab",
                R.drawable.zero_browser_main_footer_reader_selected,
                R.drawable.zero_browser_main_footer_reader_unselected,
                binding.footerView.readerIcon
            )
        )

        tabViews.add(
            TabView(
                "personal_fragment_tab",
                R.drawable.zero_browser_main_footer_personal_selected,
                R.drawable.zero_browser_main_footer_personal_unselected,
                binding.footerView.personalIcon
            )
        )

        // 初始化 FragmentController
        val fragmentManager = childFragmentManager
        // Child fragments are placed in this frame through childFragmentManager, so pages live
        // inside this window; the back stack listener added in onFragmentCreated watches this same
        // manager.
        val containerId = binding.contentFrame.id
        fragmentController = FragmentController(fragmentManager, containerId)

        // 绑定点击事件
        binding.footerView.homeButton
            .setOnClickListener(MainFragmentClickListener(this, 0));

        // The index tells MainFragmentClickListener which button was pressed: home 0, reader 1,
        // more 2, personal 3. The add-window button uses GlobalActionClickListener instead.
        binding.footerView.readerButton
            .setOnClickListener(MainFragmentClickListener(this, 1));

        binding.footerView.addWindowButton
            .setOnClickListener(GlobalActionClickListener(0))

        binding.footerView.moreButton
            .setOnClickListener(MainFragmentClickListener(this, 2));

        binding.footerView.personalButton
            .setOnClickListener(MainFragmentClickListener(this, 3));

        // Shows the value windowCount holds when the footer is built.
        binding.footerView.addWindowNumText.text = windowCount.toString()
    }

    /**
     * All tab, page and book openings pass through here; replaceExisting is forwarded to the
     * controller unchanged.
     */
    fun navigateTo(
        target: String,
        bundle: Bundle,
        replaceExisting: Boolean,
    ) {
        fragmentController?.openFragment(target, bundle, replaceExisting)
    }


    /**
     * Stores the count only. A value set after initFooter has run does not reach the footer text
     * through this method.
     */
    fun setWindowCount(count: Int) {
        windowCount = count;
    }

    /**
     * The callback calls requireActivity again when an option is picked, which throws if the
     * fragment has been detached by then.
     */
    fun showMenuDialog(){
        DialogManager.showFooterMenuDialog(requireActivity()) { event: FooterMoreMenuOptionEvent ->
            handleMenuOption(requireActivity(), event)
        }
    }

    /**
     * The page-related options (add bookmark, copy link, refresh, share) scan every child fragment
     * and act on each one that is visible. A visible child that is not a ZeroBrowserWebFragment
     * gets a not-supported toast, and when no child is visible nothing happens.
     */
    private fun handleMenuOption( activity: FragmentActivity, event: FooterMoreMenuOptionEvent) {
        when (event) {
            FooterMoreMenuOptionEvent.ADD_BOOKMARK -> {
                    val fragmentList = childFragmentManager.fragments
                    for (fragment in fragmentList) {
                        if (fragment.isVisible) {
                            if (fragment is ZeroBrowserWebFragment){
                                val url = fragment.getUrl()
                                val title = fragment.getTitle()
                                // Reads the folder list on a new single thread and returns to the
                                // main thread, where the dialog is built from the folder titles.
                                getZeroBrowserDB().browsingBookmarkDao()
                                    .getFolders()
                                    .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                                    .observeOn(ThreadUtils.mainThreadScheduler())
                                    .subscribe { browsingBookmarks: List<BrowsingBookmark> ->
                                        val bookmarkFolder = mutableListOf<String>()
                                        for (bookmark in browsingBookmarks) {
                                            bookmarkFolder.add(bookmark.title)
                                        }

                                         // The callback's title and url shadow the outer values,
                                         // so whatever the user edited in the dialog is what gets
                                         // stored.
                                         DialogManager.showAddBookmarkDialog(requireActivity(),title,url,bookmarkFolder) { title, url, folder ->
                                            var folderUrl = "folder://root"
                                            if (folder.isNotEmpty()) {
                                                folderUrl = "folder://$folder"
                                            }
                                            // Queries the entries already in the chosen folder;
                                            // this result is observed on a new single thread, not
                                            // the main thread.
                                            getZeroBrowserDB().browsingBookmarkDao()
                                                .findByFolderId(folderUrl)
                                                .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                                                .observeOn(ThreadUtils.newSingleThreadScheduler())
                                                .subscribe { folderBookmarks: List<BrowsingBookmark> ->
                                                    var bookExist = false
                                                    // Treats an exact url match inside that folder as a
                                                    // duplicate; the same url in another folder does not
                                                    // count.
                                                    for (bookmark in folderBookmarks) {
                                                        if (bookmark.url == url) {
                                                            bookExist = true
                                                        }
                                                    }
                                                    if (bookExist) {
                                                        showToast(
                                                            this@ZeroBrowserMainFragment,
                                                            R.string.zero_browser_bookmark_exist
                                                        )
                                                    } else {
                                                        // An empty result is taken to mean the folder has no
                                                        // entry yet, so a folder record is added under root,
                                                        // given the current count of root entries. This
                                                        // insert runs in its own subscription, independent
                                                        // of the bookmark insert below.
                                                        if (folderBookmarks.isEmpty()) {
                                                            val parentFolderUrl = "folder://root"
                                                            getZeroBrowserDB().browsingBookmarkDao()
                                                                .findByFolderId(parentFolderUrl)
                                                                .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                                                                .observeOn(ThreadUtils.newSingleThreadScheduler())
                                                                .subscribe { folderBookmarks: List<BrowsingBookmark> ->
                                                                    saveBookmark(
                                                                        BrowsingBookmark(
                                                                            folderUrl,
                                                                            folder,
                                                                            parentFolderUrl,
                                                                            folderBookmarks.size
                                                                        )
                                                                    )
                                                                }
                                                        }
                                                        // Passes the folder's current entry count, so a
                                                        // folder holding 3 entries gives the new bookmark 3
                                                        // and places it after them.
                                                        saveBookmark(
                                                            BrowsingBookmark(
                                                                url, title,
                                                                folderUrl, folderBookmarks.size
                                                            )
                                                        )
                                                    }
                                                }
                                        }

                                    }

                            }else{
                                // Uses the nullable activity property, so the toast is skipped
                                // once the fragment is detached.
                                this.activity?.let {
                                    showToast(
                                        it, R.string.zero_browser_add_bookmark_is_not_support
                                    )
                                }
                            }

                        }
                    }
            }

            FooterMoreMenuOptionEvent.COPY_LINK -> {
                val fragmentList = childFragmentManager.fragments
                for (fragment in fragmentList) {
                    if (fragment.isVisible) {
                        if (fragment is ZeroBrowserWebFragment) {
                            (appCtx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).copyToClipboard(fragment.getUrl())
                            this.activity?.let { showToast(it, R.string.message_link_copied) }
                        } else {
                            this.activity?.let {
                                showToast(
                                    it,
                                    R.string.zero_browser_copy_link_is_not_support
                                )
                            }
                        }
                    }
                }
            }

            FooterMoreMenuOptionEvent.BACKGROUND_RUN -> {
                // Flips the stored flag and then reads it back, so the toast reports the new
                // state.
                ZeroBrowserSettings.isBackgroundRun = !ZeroBrowserSettings.isBackgroundRun
                if (ZeroBrowserSettings.isBackgroundRun) {
                    showToast(
                        this,
                        getString(
                            R.string.zero_browser_more_menu_background_run_open
                        )
                    )
                } else {
                    showToast(
                        this,
                        getString(
                            R.string.zero_browser_more_menu_background_run_close
                        )
                    )
                }
            }

            // The result is delivered to MainFragmentResultCallback with index 1; history uses
            // index 0.
            FooterMoreMenuOptionEvent.BOOKMARK -> bookmarkLauncher.launch("mine")
            FooterMoreMenuOptionEvent.DESKTOP -> {
                // Both agents are created here only to read their ids.
                val pc: BaseUserAgent = PCUserAgent()
                val android: BaseUserAgent = AndroidUserAgent()
                // Only the PC agent's id counts as desktop mode; any other stored id switches to
                // the PC agent.
                if (ZeroBrowserSettings.userAgentId == pc.id) {
                    ZeroBrowserSettings.userAgentId = android.id
                    // The new agent id is posted on "update_user_agent" so listeners can apply it;
                    // the setting alone is only stored.
                    LiveEventBus.get<String>("update_user_agent").post(android.id)
                    showToast(
                        this,
                        getString(
                            R.string.zero_browser_more_menu_desktop_close
                        )
                    )
                } else {
                    // Posts on the same channel as the other branch, so listeners see either
                    // switch.
                    ZeroBrowserSettings.userAgentId = pc.id
                    LiveEventBus.get<String>("update_user_agent").post(pc.id)
                    showToast(
                        this,
                        getString(
                            R.string.zero_browser_more_menu_desktop_open
                        )
                    )
                }
            }

            FooterMoreMenuOptionEvent.DOWNLOAD -> {
                val download =
                    Intent(activity, ZeroBrowserDownloadManagerActivity::class.java)
                download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // activity here is the FragmentActivity parameter of this method, not the
                // fragment's nullable property; the intent carries FLAG_ACTIVITY_NEW_TASK.
                activity.startActivity(download)
            }

            FooterMoreMenuOptionEvent.HISTORY -> historyLauncher.launch("mine")
            FooterMoreMenuOptionEvent.INCOGNITO -> {
                // Same flip-then-report pattern as the background-run option.
                ZeroBrowserSettings.isIncognito = !ZeroBrowserSettings.isIncognito
                if (ZeroBrowserSettings.isIncognito) {
                    showToast(
                        this,
                        getString(R.string.zero_browser_more_menu_incognito_open)
                    )
                } else {
                    showToast(
                        this,
                        getString(R.string.zero_browser_more_menu_incognito_close)
                    )
                }
            }

            FooterMoreMenuOptionEvent.REFRESH -> {
                val fragmentList = childFragmentManager.fragments
                for (fragment in fragmentList) {
                    if (fragment.isVisible) {
                        if (fragment is ZeroBrowserWebFragment) {
                            // Reloads each visible web page.
                            fragment.refresh()
                        } else {
                            this.activity?.let {
                                showToast(
                                    it,
                                    R.string.zero_browser_refresh_is_not_support
                                )
                            }
                        }
                    }
                }
            }

            // Starts from the fragment itself with requireContext and without the new-task flag,
            // unlike the download and settings options.
            FooterMoreMenuOptionEvent.SCRIPT_MANAGE -> startActivity(
                Intent(requireContext(), ZeroBrowserSettingsScriptManagerActivity::class.java)
            )
            FooterMoreMenuOptionEvent.SETTINGS -> {
                val intent = Intent(activity, ZeroBrowserSettingsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }

            FooterMoreMenuOptionEvent.SHARE -> {
                val fragmentList = childFragmentManager.fragments
                for (fragment in fragmentList) {
                    if (fragment.isVisible) {
                        if (fragment is ZeroBrowserWebFragment) {
                            // Shares the url and title of the visible page.
                            IntentUtils.share(requireActivity(), fragment.getUrl(), fragment.getTitle())
                        } else {
                            this.activity?.let {
                                showToast(
                                    it,
                                    R.string.zero_browser_share_is_not_support
                                )
                            }
                        }
                    }
                }
            }

            // Passes the method's activity parameter to the dialog.
            FooterMoreMenuOptionEvent.USER_AGENT -> DialogManager.showUAModeConfigDialog(activity)

            else -> {}
        }
    }

    /**
     * Inserts on a new single thread and reports the outcome on the main thread to
     * MainBookmarkAddAction.
     */
    private fun saveBookmark(bookmark: BrowsingBookmark) {
        getZeroBrowserDB().browsingBookmarkDao().insert(bookmark)
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .observeOn(ThreadUtils.mainThreadScheduler())
            .subscribe(MainBookmarkAddAction(this))
    }

    /**
     * Hides the footer while the controller reports a web or book page visible and shows it
     * otherwise; it leaves the footer untouched when no controller exists.
     */
    fun updateFooterVisibility() {
            fragmentController?.let {
                binding.footerView.footerContainer.setVisibility(
                    if (it.isWebOrBookPageVisible()) View.GONE else View.VISIBLE
                )
            }
    }

    /**
     * Back handling is offered only while a web or book page is shown, and is false before
     * initFooter.
     */
    fun canGoBack(): Boolean {
        return fragmentController?.isWebOrBookPageShown() ?: false
    }

    fun goBack() {
        fragmentController?.goBack()
    }

    override fun onFragmentCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Must run first: it creates the controller that openTab needs.
        initFooter()
        highlightTab("home_fragment_tab")
        openTab("home_fragment_tab")
        // Registered on childFragmentManager, so only page changes inside this window notify
        // MainBackStackListener.
        childFragmentManager.addOnBackStackChangedListener(
            MainBackStackListener(
                this
            )
        )
        postDelayed(
            {
                val extras = arguments
                val url = extras?.getString("bundle_url") ?: ""
                // A missing or empty url opens nothing; otherwise the page opens over the home tab
                // after the 100 ms delay.
                if (url.length > 0) {
                    openUrl(url)
                }
            }, 100L
        )
    }

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as registerForActivityResult requires.
     */
    private val historyLauncher =
        registerForActivityResult(HistoryActivityResult(),
            MainFragmentResultCallback(this, 0))

    private val bookmarkLauncher = registerForActivityResult(BookmarkActivityResult(),
        MainFragmentResultCallback(this, 1))

    override fun observeLiveBus() {
        // Updates the footer counter for every posted count, including while this window is
        // hidden.
        observeEvent<Int>("update_multi_window_num") {
            binding.footerView.addWindowNumText.text = it.toString()
        }
        // A book picked in the reader history opens in the window that shows.
        observeEvent<Bundle>("open_read_book") {
            if (!isHidden) navigateTo("read_book_fragment", it, true)
        }
    }

    /**
     * The lifecycle overrides only log, each tagged with mainFragmentTag so entries from several
     * windows can be told apart.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden);
        LogUtils.d(
            "zero_browser",
            "ZeroBrowserMainFragmentonHiddenChanged" + hidden+":mainFragmentTag:"+getMainFragmentTag()
        );
    }

    override fun onPause() {
        super.onPause();
        LogUtils.d("zero_browser", "ZeroBrowserMainFragmentonPause:"+getMainFragmentTag());
    }

    override fun onResume() {
        super.onResume();
        LogUtils.d("zero_browser", "ZeroBrowserMainFragmentonResume:"+getMainFragmentTag());
    }

    override fun onStart() {
        super.onStart();
        LogUtils.d("zero_browser", "ZeroBrowserMainFragmentonStart:"+getMainFragmentTag());
    }

    override fun onStop() {
        super.onStop();
        LogUtils.d("zero_browser", "ZeroBrowserMainFragmentonStop:"+getMainFragmentTag());
    }

    /**
     * Tabs open with replaceExisting false, unlike pages opened through openUrl.
     */
    fun openTab(tabTag: String) {
        // Passes an empty bundle, so the opened tab receives no url.
        val bundle = Bundle()
        navigateTo(tabTag, bundle, false)
    }
}
