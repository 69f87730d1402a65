/*
 * Shows one web page inside the browser's main screen and wires its footer, header, gesture view
 * and WebView to the rest of the app. On creation the fragment builds the script client, then a
 * page client and a chrome client that share it, and finally loads any link passed in its
 * arguments. The chrome client reports progress, titles, full-screen views and file-chooser
 * requests as observables, which the fragment renders on the main thread; titles also feed the
 * visit history unless incognito or a scheme link turned it off. Bus events, the search screen and
 * the main fragment drive navigation from outside, and the same header map is reused for every
 * load and refreshed on resume.
 */
package app.bellatra.browser.main.web.fragment

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.bussiness.gm.GreasyMonkeyClient
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.lib.download.ZeroBrowserDownload
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.NovelUtils
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.hide
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.setFullScreen
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBinding
import app.bellatra.browser.databinding.ZeroBrowserWebFragmentBinding
import app.bellatra.browser.main.main.activity.ZeroBrowserMainActivity
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.main.main.helper.getMainFragmentTag
import app.bellatra.browser.main.search.contact.SearchActivityResult
import app.bellatra.browser.main.search.utils.SearchIntentData
import app.bellatra.browser.main.web.client.TabWebChromeClient
import app.bellatra.browser.main.web.client.ZeroBrowserTabWebViewClient
import app.bellatra.browser.main.web.model.WebContent
import app.bellatra.browser.main.web.utils.SchemeHelper
import app.bellatra.browser.main.web.viewmodel.ZeroBrowserWebFragmentViewModel
import app.bellatra.browser.xm.R
import com.jeremyliao.liveeventbus.LiveEventBus
import java.lang.ref.WeakReference

open class ZeroBrowserWebFragment :
    VMBaseFragment<ZeroBrowserWebFragmentViewModel>(R.layout.zero_browser_web_fragment) {
    /**
     * Bound lazily from the fragment's view, so it can only be touched between view creation and
     * destruction.
     */
    val binding by viewBinding(ZeroBrowserWebFragmentBinding::bind)
    /**
     * Scoped to the activity, so every web fragment in that activity shares one view model
     * instance.
     */
    val viewModel by activityViewModels<ZeroBrowserWebFragmentViewModel>()
    /**
     * Starts true and is only changed by parseUrl, which sets it from the scheme link's query.
     */
    private var recordVisitHistory = true
    /**
     * Assigned in initView, so the file-chooser result callback depends on initView having run
     * first.
     */
    private lateinit var tabWebChromeClient: TabWebChromeClient
    /**
     * Set while a page's full-screen view is attached; canGoBack and goBack check it so back
     * closes that view before navigating history.
     */
    private var isCustomViewShowing = false
    private var customView: View? = null
    private lateinit var greasyMonkeyClient: GreasyMonkeyClient
    /**
     * Stays the same instance for the fragment's life: it is refilled with clear and putAll, never
     * replaced, because the page client and loadUrl both hold it.
     */
    private val webViewHeaders: MutableMap<String, String> = mutableMapOf()

    /**
     * 从搜索页面跳转回来的数据
     */
    private val searchLauncher = registerForActivityResult(
        SearchActivityResult()
    ) { url ->
        if (url != null) {
            // A non-null result is not loaded here; it opens the web fragment route with the link
            // under bundle_url, where loadUrlIfNeed reads it.
            LogUtils.i("zero_browser", "from search activity url:$url")
            val bundle = Bundle()
            bundle.putString("bundle_url", url)
            asMainFragment()?.navigateTo("browser_web_fragment", bundle, true)
        }
    }
    /**
     * The chosen files go back to the chrome client, which answers the page's pending chooser
     * request.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            tabWebChromeClient.onResult(result)
        }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    override fun observeLiveBus() {
        // Bus events reach every subscribed fragment; the window count is shown whether or not
        // this one is visible.
        observeEvent<Int>("update_multi_window_num") { windowCount ->
            binding.footer.addWindowNumView.text = windowCount.toString()
        }
        observeEvent<String>("save_image") { imageUrl ->
            if (isVisible) {
                saveImage(imageUrl)
            }
        }
        observeEvent<String>("update_user_agent") {
            binding.webView.updateUserAgent()
        }
    }

    private fun initData() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.i("zero_browser", "ZeroBrowserWebFragment:onHiddenChanged")
        if (hidden) {
            // Pausing the WebView while hidden stops its page work until the fragment is shown
            // again.
            binding.webView.onPause()
        } else {
            binding.webView.onResume()
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.footer.addWindowLayout.apply {
            // 打开多窗口
            setOnClickListener {
                LiveEventBus.get<Boolean>("open_multi_window").post(true)
            }
        }
        binding.footer.homeLayout.apply {
            setOnClickListener {
                asMainFragment()?.showHomeTab()
            }
        }
        // Left swipe moves forward and right swipe moves back, matching the forward and back
        // footer buttons.
        binding.gestureView.setOnSwipeLeftListener {
            forwardPressed()
        }
        binding.gestureView.setOnSwipeRightListener {
            asMainFragment()?.goBack()
        }
        binding.footer.moreLayout.apply {
            setOnClickListener {
                asMainFragment()?.showMenuDialog()
            }
        }
        binding.footer.backLayout.apply {
            setOnClickListener {
                asMainFragment()?.goBack()
            }
        }
        binding.footer.forwardLayout.apply {
            setOnClickListener {
                forwardPressed()
            }
        }

        // Sets the forward controls from the current history before any page has loaded.
        updateForwardButton()

        val mainActivity = activity as? ZeroBrowserMainActivity
        mainActivity?.let {
            binding.footer.addWindowNumView.text = it.getWindowCount().toString()
        }

        // Clients are installed before loadUrlIfNeed below, so the first load already has the
        // headers, script client and observers in place.
        initWebView(binding.webView)
        binding.header.refreshView.apply {
            setOnClickListener {
                refreshOrStopClick()
            }
        }
        binding.header.headerLayout.apply {
            setOnClickListener {
                startSearchActivityForResult(
                    url = this@ZeroBrowserWebFragment.getUrl(),
                    title = this@ZeroBrowserWebFragment.getTitle()
                )
            }
        }
        loadUrlIfNeed()
    }

    private fun startSearchActivityForResult(url: String, title: String) {
        searchLauncher.launch(SearchIntentData(title, url))
    }

    private fun refreshOrStopClick() {
        // Progress under 100 means a page is still loading, so the same button stops it; at 100 it
        // reloads, matching the icons set by the progress observer.
        if (binding.webView.progress < 100) {
            binding.webView.stopLoading()
        } else {
            binding.webView.reload()
        }
    }

    private fun forwardPressed() {
        if (canGoForward()) {
            goForward()
        }
        // Runs even when there was no forward step, so the controls always reflect the WebView's
        // current history.
        updateForwardButton()
    }

    private fun canGoForward(): Boolean {
        return binding.webView.canGoForward()
    }

    private fun goForward() {
        binding.webView.goForward()
    }

    private fun saveImage(imageUrl: String) {
        viewModel.saveImage(requireActivity(), imageUrl)
    }

    private fun showCustomView(view: View) {
        isCustomViewShowing = true
        // A page's full-screen view is shown in user-controlled landscape, added on top of the
        // fragment's root view and paired with full-screen mode.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        binding.root.addView(view)
        customView = view
        requireActivity().setFullScreen(true, true)
    }

    private fun hideCustomView() {
        isCustomViewShowing = false
        // Undoes each step of showCustomView: unspecified orientation, the view removed and
        // full-screen mode cleared.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        customView?.let { view ->
            binding.root.removeView(view)
        }
        customView = null
        requireActivity().setFullScreen(false, false)
        // Tells the page it left fullscreen when back closed the view (a no-op when the page did)
        tabWebChromeClient.onHideCustomView()
    }

    private fun initWebView(webView: WebView) {
        // The script client is created first because both the page client and the chrome client
        // are built with it.
        greasyMonkeyClient = GreasyMonkeyClient(WeakReference(webView))
        initWebViewClient(webView)
        initWebViewChromeClient(webView)
        initWebViewEvent(webView)
    }

    private fun initWebViewEvent(webView: WebView) {
        // Every download the page starts is handed to the download dialog with the link,
        // disposition, MIME type and length.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            ZeroBrowserDownload.showDownloadDialog(
                requireActivity(),
                url,
                contentDisposition,
                mimeType,
                contentLength,
                null
            )
        }

        webView.setOnLongClickListener {
            val hitTestResult = webView.hitTestResult
            // Returning true consumes the long press; for any other hit type false lets the
            // WebView apply its own behavior.
            when (hitTestResult.type) {
                WebView.HitTestResult.IMAGE_TYPE,
                WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                    viewModel.showImageLongPressDialog(
                        requireActivity(),
                        hitTestResult
                    )
                    true
                }

                WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                    viewModel.showLinkLongPressDialog(
                        requireActivity(),
                        hitTestResult
                    )
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    private fun initWebViewChromeClient(webView: WebView) {
        tabWebChromeClient =
            TabWebChromeClient(requireActivity(), webView, greasyMonkeyClient)
        webView.webChromeClient = tabWebChromeClient
        // Progress drives both the bar and the refresh icon: the delete icon while loading, the
        // refresh icon at 100.
        tabWebChromeClient.progressObservable.subscribe(
            { progress ->
                binding.progressBar.progress = progress
                if (progress == 100) {
                    binding.header.refreshView.setImageResource(R.drawable.ic_action_refresh)
                } else {
                    binding.header.refreshView.setImageResource(R.drawable.ic_action_delete)
                }
            },
            {
            }
        )

        tabWebChromeClient.titleObservable.observeOn(ThreadUtils.mainThreadScheduler()).subscribe(
            { title ->
                binding.header.titleView.text = title
                // The link is read from the WebView when the title arrives, so history pairs each
                // title with the page showing at that moment.
                if (recordVisitHistory) {
                    visitHistory(getUrl(), title)
                }
            },
            {
            }
        )
        tabWebChromeClient.showCustomViewObservable.observeOn(ThreadUtils.mainThreadScheduler()).subscribe(
            { view ->
                showCustomView(view)
            },
            {
            }
        )
        tabWebChromeClient.hideCustomViewObservable.observeOn(ThreadUtils.mainThreadScheduler()).subscribe(
            {
                hideCustomView()
            },
            {
            }
        )
        tabWebChromeClient.fileChooserObservable.observeOn(ThreadUtils.mainThreadScheduler()).subscribe(
            { intent ->
                fileChooserLauncher.launch(intent)
            },
            {
            }
        )
    }

    private fun visitHistory(url: String, title: String) {
        // Nothing reaches the history in incognito mode, even when recordVisitHistory is true.
        if (!ZeroBrowserSettings.isIncognito) {
            viewModel.visitHistory(url, title)
        }
    }

    private fun initWebViewClient(webView: WebView) {
        // The client keeps this map, so its refresh on resume reaches the links of this page
        webViewHeaders.putAll(initWebViewHeader())
        val tabWebViewClient = ZeroBrowserTabWebViewClient(
            requireActivity(),
            webViewHeaders,
            greasyMonkeyClient
        )
        // Page content is produced on a single background thread and delivered on the main thread,
        // where navigation to read mode is allowed.
        tabWebViewClient.webContentObservable
            .observeOn(ThreadUtils.mainThreadScheduler())
            .subscribeOn(ThreadUtils.newSingleThreadScheduler())
            .subscribe(
                { webContent ->
                    jumpReadModeIfNeed(webContent)
                },
                {}
            )
        webView.webViewClient = tabWebViewClient
    }

    /**
     * Builds a new map each call; with Do Not Track on, the result is DNT set to 1, and otherwise
     * the map is empty.
     */
    private fun initWebViewHeader(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = mutableMapOf()
        if (ZeroBrowserSettings.isDoNotTrackEnable) {
            headers["DNT"] = "1"
        } else {
            headers.remove("DNT")
        }
        return headers
    }

    private fun jumpReadModeIfNeed(webContent: WebContent) {
        // With read mode off the content is ignored; otherwise NovelUtils checks the title, link
        // and content and, through its callback, opens the reader with the book link.
        if (!ZeroBrowserSettings.isReadModeEnabled) {
            return
        }
        NovelUtils.analyzeWebContent(getTitle(), webContent.url, webContent.content) {
            val bundle = Bundle()
            bundle.putString("bookUrl", it.bookUrl)
            asMainFragment()?.navigateTo("read_book_fragment", bundle, true)
        }
    }

    /**
     * 加载参数中传入的链接，加载后清空
     */
    private fun loadUrlIfNeed() {
        // The link comes from the bundle_url argument set by the search result or another caller;
        // an empty value means nothing is left to load.
        val cacheUrl = arguments?.getString("bundle_url")
        if (!cacheUrl.isNullOrEmpty()) {
            val url = parseUrl(cacheUrl)
            binding.webView.loadUrl(url, webViewHeaders)
            // Blanking instead of removing keeps the key, and the empty string fails the check
            // above on the next resume.
            arguments?.putString("bundle_url", "")
        }
    }

    /**
     * 解析浏览器schem url
     */
    private fun parseUrl(url: String): String {
        var realUrl = url
        if (SchemeHelper.isZeroBrowserOpenWebScheme(url)) {
            val uri = Uri.parse(url)
            realUrl = uri.getQueryParameter("url") ?: ""
            val hideSearchBar = uri.getQueryParameter("hide_search_bar")?.toBoolean() ?: false
            val hideToolBar = uri.getQueryParameter("hide_tool_bar")?.toBoolean() ?: false
            // A missing or non-"true" record_visit_history parameter turns history recording off
            // for this fragment, and it stays off for later titles because the field is never set
            // back to true.
            // This runs before the page loads, so the title subscriber already sees the new
            // setting for the first title of that page.
            recordVisitHistory =
                uri.getQueryParameter("record_visit_history")?.toBoolean() ?: false
            // Hiding only happens here; nothing in this fragment shows these bars again.
            if (hideSearchBar) {
                binding.header.headerLayout.hide()
            }
            if (hideToolBar) {
                binding.footer.contentLayout.hide()
            }
        }
        return realUrl
    }

    fun getUrl(): String {
            // An empty string stands for no page yet.
            return binding.webView.url ?: ""
        }

    fun getTitle(): String {
            // A null or blank page title falls back to the untitled string, so the header and
            // history never get an empty title.
            return binding.webView.title?.takeUnless { it.isBlank() } ?: getString(R.string.untitled)
        }

    fun refresh() {
        // Unlike the header button, this always reloads, stopping an unfinished load first.
        if (binding.webView.progress < 100) {
            binding.webView.stopLoading()
        }
        binding.webView.reload()
    }

    fun canGoBack(): Boolean {
        // True while a full-screen view is showing, so the caller routes back to goBack, which
        // closes it.
        if (isCustomViewShowing) {
            return true
        }
        // A detached fragment reports no history before the binding is touched.
        if (isDetached) {
            return false
        }
        return binding.webView.canGoBack()
    }

    fun goBack() {
        if (isCustomViewShowing) {
            hideCustomView()
            return
        }
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            // The forward controls are updated after going back because that step makes a forward
            // entry available.
            updateForwardButton()
        }
    }

    private fun updateForwardButton() {
        // Keeps the footer button, its icon and the swipe-forward gesture in agreement with the
        // WebView's history.
        if (!canGoForward()) {
            binding.footer.forwardLayout.setEnabled(false)
            binding.footer.forwardIcon.setImageResource(R.drawable.zero_browser_web_footer_foward_uneanble)
            binding.gestureView.setEnableForward(false)
        } else {
            binding.footer.forwardLayout.setEnabled(true)
            binding.footer.forwardIcon.setImageResource(R.drawable.zero_browser_web_footer_forward)
            binding.gestureView.setEnableForward(true)
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i("zero_browser", "${javaClass.simpleName}:${getMainFragmentTag()}:onStart")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("zero_browser", "${javaClass.simpleName}:${getMainFragmentTag()}:onResume")
        // Runs again on every resume so a link placed in the arguments while the fragment already
        // exists is still picked up; the argument is blanked after loading, so it loads once.
        // A DNT change made in the settings meanwhile applies from here on.
        webViewHeaders.clear()
        // Rebuilt before loadUrlIfNeed so a link loaded here uses the current Do Not Track
        // setting.
        webViewHeaders.putAll(initWebViewHeader())
        loadUrlIfNeed()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.i("zero_browser", "${javaClass.simpleName}:${getMainFragmentTag()}:onPause")
    }

    override fun onStop() {
        super.onStop()
        // The script client is released each time the fragment stops.
        greasyMonkeyClient.release()
        LogUtils.i("zero_browser", "${javaClass.simpleName}:${getMainFragmentTag()}:onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("zero_browser", "onDestroy")
    }
}
