/*
 * Shows the browser home screen: a header with rotating search hints, a search-engine icon and a
 * QR icon, above a six-column, drag-reorderable grid of saved web shortcuts. Tapping a hint or the
 * search area starts a search activity with the visible hint. Search and QR results go to
 * HomeFragmentResultCallback, built with 1 for search and 0 for QR. Grid items open the web
 * fragment with their url under "bundle_url", while a trailing placeholder item opens an add
 * dialog. Live-bus events refresh the engine icon and the grid, and both need the adapter that
 * onFragmentCreated assigns.
 */
package app.bellatra.browser.main.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.lib.qrscan.QrCodeResult
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBindingFragment
import app.bellatra.browser.databinding.ZeroBrowserHomeFragmentBinding
import app.bellatra.browser.main.common.database.entities.WebNavigation
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.main.main.viewmodel.ZeroBrowserHomeFragmentViewModel
import app.bellatra.browser.main.main.webnav.DragShakeRecyclerViewAdapter
import app.bellatra.browser.main.main.webnav.ItemDragHelperCallback
import app.bellatra.browser.main.main.webnav.OnDragShakeItemClickListener
import app.bellatra.browser.main.main.webnav.WebNavManager
import app.bellatra.browser.main.search.contact.SearchActivityResult
import app.bellatra.browser.main.search.utils.SearchEngineProvider
import app.bellatra.browser.main.search.utils.SearchIntentData
import app.bellatra.browser.main.web.fragment.ZeroBrowserWebFragment
import app.bellatra.browser.xm.R

class ZeroBrowserHomeFragment : VMBaseFragment<ZeroBrowserHomeFragmentViewModel>(R.layout.zero_browser_home_fragment) {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    val viewModel: ZeroBrowserHomeFragmentViewModel by activityViewModels()

    private val binding by viewBindingFragment(ZeroBrowserHomeFragmentBinding::bind)

    /**
     * Assigned only in onFragmentCreated. Calling onOutsideTouch or loadWebNavigations earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var zeroBrowserWebNavigationAdapter: DragShakeRecyclerViewAdapter

    /**
     * registerForActivityResult must run before the fragment reaches CREATED, which is why both
     * launchers are set up as fields at construction.
     */
    private val qrCodeLauncher = registerForActivityResult(QrCodeResult(), HomeFragmentResultCallback(this, 0))

    private val searchLauncher = registerForActivityResult(SearchActivityResult(), HomeFragmentResultCallback(this, 1))

    fun launchSearch() {
        // The flipper's visible child is one of the TextViews added in onFragmentCreated. Only the
        // first hint string counts as a placeholder and becomes an empty keyword; the second and
        // third hints are passed through as real keywords.
        val searchKeyword = binding.pageHeader.searchViewFlipper.currentView.let { view ->
            (view as? TextView)?.text?.toString() ?: ""
        }.let { keyword ->
            if (getString(R.string.zero_browser_main_search_tips) == keyword) {
                ""
            } else keyword
        }
        val searchData = SearchIntentData(searchKeyword, "")
        searchLauncher.launch(searchData)
    }

    fun launchQrScan() {
        // QrCodeResult is launched with no input.
        qrCodeLauncher.launch(null)
    }

    /**
     * Compares the raw screen touch point with the list's screen rectangle, edges included.
     * Example: a list at (0, 400) sized 1080x600 covers y 400..1000, so a touch at y=1200 leaves
     * edit mode.
     */
    fun onOutsideTouch(event: MotionEvent){
        val x = event.rawX
        val y = event.rawY

        val recyclerView = binding.zeroBrowserHomeWebNavigationList
        val location = IntArray(2)
        recyclerView.getLocationOnScreen(location)

        val left = location[0]
        val top = location[1]
        val right = left + recyclerView.width
        val bottom = top + recyclerView.height

        //点击事件有效范围
        val isInside = x >= left && x <= right && y >= top && y <= bottom
        if (!isInside) {
            //退出编辑模式
            zeroBrowserWebNavigationAdapter.exitEditMode(binding.zeroBrowserHomeWebNavigationList)
        }
    }

    private fun navigateWebViewFragment(searchUrl:String){
        val bundle = Bundle()
        bundle.putString("bundle_url", searchUrl)
        // Nothing happens if asMainFragment returns null.
        asMainFragment()?.navigateTo("browser_web_fragment", bundle, true)
    }

    override fun observeLiveBus() {
        // Both events ignore their Boolean payload and just rerun setup for the current engine or
        // list.
        observeEvent<Boolean>("update_search_engine") {
            setupSearchEngine()
        }
        observeEvent<Boolean>("update_web_navigation_list") {
            loadWebNavigations()
        }
    }

    /**
     * Safe to call again: it resets the icon to the engine currently returned by the provider and
     * replaces both click listeners. The search icon's listener is built with 0.
     */
    private fun setupSearchEngine() {
        val searchEngine = SearchEngineProvider.getSearchEngine()
        binding.pageHeader.searchIcon.setImageResource(searchEngine.getIconResId())
        binding.pageHeader.searchIcon.setOnClickListener(HomeFragmentClickListener(this, 0))
        binding.pageHeader.qrScanIcon.setOnClickListener {
            launchQrScan()
        }
    }

    private fun loadWebNavigations(){
        // The whole list is replaced, so notifyDataSetChanged rebinds every cell. Because the add
        // item is always appended, the grid shows at least one cell even when webNavList is empty.
        zeroBrowserWebNavigationAdapter.apply {
            //添加list
            items.clear()
            items.addAll(WebNavManager.webNavList)

            //手动添加AddWebNavigation类型的WebNavigation，通过指定WebNavigation的url(url_add_web_navigation)来标识这个类型
            val addWebNavigation = WebNavigation().apply { url = "url_add_web_navigation" }
            items.add(addWebNavigation)
            notifyDataSetChanged()
        }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        //页面头部
        listOf(
            getString(R.string.zero_browser_main_search_tips),
            getString(R.string.zero_browser_main_search_tips_2),
            getString(R.string.zero_browser_main_search_tips_3),
        ).forEach {
            // Each hint becomes a full-size, single-line TextView that is ellipsized at the end.
            // launchSearch later reads back whichever one is visible.
            binding.pageHeader.searchViewFlipper.addView(TextView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                gravity = Gravity.CENTER_VERTICAL
                text = it
                textSize = 18f
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(ContextCompat.getColor(requireContext(), R.color.md_grey_600))
            })
        }
        binding.pageHeader.searchViewFlipper.setOnClickListener {
            launchSearch()
        }
        binding.pageHeader.searchContentLayout.setOnClickListener {
            launchSearch()
        }

        // gestureView
        binding.gestureView.setEnableBack(false)
        binding.gestureView.setEnableForward(false)
        binding.gestureView.setOnSwipeLeftListener {
            // A left swipe asks the main fragment to go forward.
            asMainFragment()?.forward()
        }

        //webNavigationList
        val itemDragHelperCallback = ItemDragHelperCallback()
        // The same ItemTouchHelper is given to the adapter and attached to the list, so the
        // adapter can start drags on the list it belongs to.
        val itemTouchHelper = ItemTouchHelper(itemDragHelperCallback)
        zeroBrowserWebNavigationAdapter = DragShakeRecyclerViewAdapter(requireActivity(), itemTouchHelper)//初始化Adapter
        val gridLayoutManager = GridLayoutManager(activity, 6/*每行item数量*/)//设置GridLayoutManager
        itemTouchHelper.attachToRecyclerView(binding.zeroBrowserHomeWebNavigationList)//绑定RecyclerView
        binding.zeroBrowserHomeWebNavigationList.layoutManager = gridLayoutManager//设置布局管理器
        binding.zeroBrowserHomeWebNavigationList.adapter = zeroBrowserWebNavigationAdapter//设置Adapter

        zeroBrowserWebNavigationAdapter.setOnItemClickListener(object : OnDragShakeItemClickListener {
            override fun onItemClick(webNavigation: WebNavigation) {
                //判断是哪一种类型
                if (webNavigation.isAddWebNavigation) {//添加
                    DialogManager.showAddWebNavigationDialog(requireActivity())
                } else {
                    val bundle = Bundle().apply {
                        putString("bundle_url", webNavigation.url)
                    }
                    asMainFragment()?.navigateTo("browser_web_fragment", bundle, true)
                }
            }
        })

        //点击列表外部时退出编辑模式
        binding.gestureView.setOnTouchListener(TouchListener(this))

        // Runs last, after the adapter exists, because loadWebNavigations fills that adapter.
        setupSearchEngine()
        loadWebNavigations()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // When the home page is shown again, forward is enabled only if the parent fragment
        // manager still holds a ZeroBrowserWebFragment.
        if (!hidden) {
            // 在首页切换隐藏状态时，判断是否可以前进，根据结果回显控件
            binding.gestureView.setEnableForward(
                parentFragmentManager.fragments.any {
                    it is ZeroBrowserWebFragment
                }
            )
        }

        // The footer is updated on both hide and show.
        asMainFragment()?.updateFooterVisibility()

        LogUtils.i("zero_browser", "ZeroBrowserHomeFragmentonHiddenChanged$hidden")
    }

    /**
     * This lifecycle override and the three after it only call super and log under the tag
     * "zero_browser".
     */
    override fun onPause() {
        super.onPause()
        LogUtils.i("zero_browser", "ZeroBrowserHomeFragmentonPause:")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("zero_browser", "ZeroBrowserHomeFragmentonResume:")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.i("zero_browser", "ZeroBrowserHomeFragmentonStart:")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.i("zero_browser", "ZeroBrowserHomeFragmentonStop:")
    }
}
