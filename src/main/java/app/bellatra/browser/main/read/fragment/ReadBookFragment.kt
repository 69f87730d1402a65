/*
 * Hosts the book reading screen and ties the page view, the reading menu and the read-aloud,
 * auto-read and style dialogs to the shared ReadBook model. It implements their callback
 * interfaces, so layout, paging, read-aloud and menu events all come back to this one instance.
 * Lifecycle order matters: ReadBook is prepared in onCreate, callbacks and idle handlers are set
 * up in onFragmentCreated, and onResume restores state and registers the time/battery receiver
 * that onPause unregisters after saving progress. A main-thread handler keeps the screen on for
 * the keep-light time, and each postScreenOff also restarts a delayed job that saves the book.
 * Event bus messages such as "upConfig" restyle or reload the three visible pages.
 */
package app.bellatra.browser.main.read.fragment

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import app.bellatra.browser.common.base.VMBaseFragment
import app.bellatra.browser.common.lib.theme.ThemeStore
import app.bellatra.browser.common.utils.Debounce
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.buildMainHandler
import app.bellatra.browser.common.utils.defaultSharedPreferences
import app.bellatra.browser.common.utils.getPrefBoolean
import app.bellatra.browser.common.utils.getPrefString
import app.bellatra.browser.common.utils.keepScreenOn
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.observeEventSticky
import app.bellatra.browser.common.utils.setNavigationBarColorAuto
import app.bellatra.browser.common.utils.setStatusBarColorAuto
import app.bellatra.browser.common.utils.showSystemBars
import app.bellatra.browser.common.utils.throttle
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.common.utils.viewbindingdelegate.viewBindingFragment
import app.bellatra.browser.databinding.ZeroBrowserBookReadFragmentBinding
import app.bellatra.browser.main.common.views.dialog.DialogItem
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.main.helper.asMainFragment
import app.bellatra.browser.main.read.dialog.AutoReadDialog
import app.bellatra.browser.main.read.dialog.ReadAloudDialog
import app.bellatra.browser.main.read.dialog.ReadStyleDialog
import app.bellatra.browser.main.read.view.ReadMenu
import app.bellatra.browser.novel.help.config.ReadBookConfig
import app.bellatra.browser.novel.model.ReadAloud
import app.bellatra.browser.novel.model.ReadBook
import app.bellatra.browser.novel.receiver.TimeBatteryReceiver
import app.bellatra.browser.novel.service.BaseReadAloudService
import app.bellatra.browser.novel.ui.book.read.ReadBookViewModel
import app.bellatra.browser.novel.ui.book.read.page.ContentTextView
import app.bellatra.browser.novel.ui.book.read.page.ReadView
import app.bellatra.browser.novel.ui.book.read.page.delegate.PageDelegate
import app.bellatra.browser.novel.ui.book.read.page.entities.PageDirection
import app.bellatra.browser.novel.ui.book.read.page.entities.TextPage
import app.bellatra.browser.novel.ui.book.read.page.provider.ChapterProvider
import app.bellatra.browser.novel.ui.book.read.page.provider.LayoutProgressListener
import app.bellatra.browser.novel.ui.book.read.page.provider.TextPageFactory
import app.bellatra.browser.novel.ui.book.toc.TocActivityResult
import app.bellatra.browser.xm.R

import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import splitties.init.appCtx

/**
 * The same instance is passed to readView, readMenu and the dialogs as their callback. It is
 * registered with ReadBook in onFragmentCreated and unregistered in onDestroy.
 */
class ReadBookFragment :
    VMBaseFragment<ReadBookViewModel>(R.layout.zero_browser_book_read_fragment),
    ReadView.CallBack,
    ContentTextView.CallBack,
    ReadMenu.CallBack,
    ReadAloudDialog.CallBack,
    ReadBook.CallBack,
    AutoReadDialog.CallBack,
    LayoutProgressListener {

    private val binding by viewBindingFragment(ZeroBrowserBookReadFragmentBinding::bind)
    /**
     * Scoped to the activity, so it outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    val viewModel by activityViewModels<ReadBookViewModel>()
    /**
     * A null result (no chapter chosen) is ignored; otherwise the pair's two values are passed to
     * openChapter. The launcher is registered in a field initializer because registration has to
     * happen before the fragment is created.
     */
    private val tocLauncher = registerForActivityResult(TocActivityResult()) {
        it?.let {
            viewModel.openChapter(it.first, it.second)
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so the pair stays balanced.
     */
    private val timeBatteryReceiver = TimeBatteryReceiver()

    /**
     * Each debounce wraps turnPage for one fixed direction and is built on first use.
     */
    private val nextPageDebounce by lazy {
        Debounce { turnPage(PageDirection.NEXT) }
    }
    private val prevPageDebounce by lazy {
        Debounce { turnPage(PageDirection.PREV) }
    }
    /**
     * Main-thread handler that carries the screen-off release and posted UI work. All of it is
     * cleared in onDestroy.
     */
    private val handler by lazy { buildMainHandler() }
    /**
     * A single instance, so removeCallbacks in checkScreenOffTimeout can cancel an earlier delayed
     * post.
     */
    private val screenOffRunnable: Runnable by lazy { Runnable { requireActivity().keepScreenOn(false) } }
    /**
     * In milliseconds: 0 leaves the system timeout in charge, a negative value keeps the screen on
     * without limit, and a positive value such as 600000 keeps it on for that long.
     */
    private var screenOffTimeout: Long = 0
    private val executor = ReadBook.executor
    /**
     * Cancelled in onPause and replaced on every postScreenOff.
     */
    private var backupJob: Job? = null
    /**
     * Set by markNeedRestore and consumed once by the next onResume.
     */
    private var needRestore = false
    /**
     * Set when reading aloud starts. It lets the next paused-resume call restart from the current
     * page when pageAnim is 3.
     */
    private var waitingAloudTurn = false
    /**
     * Three states: null asks the user, true restores without asking, and false skips restoring
     * for the rest of this fragment's life.
     */
    private var restoreLastBook: Boolean? = null

    /**
     * onLayoutPageCompleted calls this for every page laid out; the throttle keeps seek bar
     * refreshes from running once per page.
     */
    private val upSeekBarThrottle = throttle {
        // The throttle's last call may come after the reader has closed.
        activity?.runOnUiThread {
            refreshSeekBar()
        }
    }

    /**
     * ReadBook.prepare runs ahead of super.onCreate, so the shared model is set up before the base
     * fragment's creation logic.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ReadBook.prepare()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the view binding is still usable.
        binding.readView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        ReadBook.unregister(this)
        // Nothing posted here runs after the reader has gone; the keep-light release runs now,
        // while the activity is still there.
        handler.removeCallbacksAndMessages(null)
        screenOffRunnable.run()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.navigationBar.setBackgroundColor(ThemeStore.backgroundColor(requireContext()))
        binding.readView.setCallBacks(this, this)
        binding.readMenu.setReadMenuCallback(this)
        requireActivity().window.setBackgroundDrawable(null)
        updateKeepLight()
        ReadBook.register(this)
        // Passing this as the owner ties the callback to the fragment lifecycle, so it is removed
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // A book page hidden behind another page or window passes the key on.
            if (isHidden || parentFragment?.isHidden == true) {
                // Disabling itself first makes the dispatcher skip this callback and reach the
                // next one. Re-enabling afterwards lets later presses be handled here again.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            } else {
                backPressed()
            }
        }
        Looper.myQueue().addIdleHandler(ReadBookQueueIdleHandler(this))
        // Returning false removes this idle handler after one run. Launching on lifecycleScope
        // means the work is dropped if the fragment is destroyed before the queue goes idle.
        Looper.myQueue().addIdleHandler {
            lifecycleScope.launch {
                upSystemUiVisibility()
                postScreenOff()
                checkReadAloudArgument()
            }
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset on each resume and paired with upReadTime in onPause, so only foreground time is
        // counted.
        ReadBook.readStartTime = System.currentTimeMillis()
        if (needRestore) {
            needRestore = false
            // After a restore request, the callback is re-attached and the book is reloaded from
            // the fragment arguments. Otherwise, any pending progress is applied and saved.
            ReadBook.restoreCallBack(this)
            viewModel.initData(arguments)
        } else {
            ReadBook.pendingProgress?.let {
                ReadBook.setProgress(it)
                ReadBook.saveRead()
            }
        }
        upSystemUiVisibility()
        requireActivity().registerReceiver(timeBatteryReceiver, timeBatteryReceiver.filter)
        // The clock on all three pages is refreshed because time passed while the fragment was
        // paused.
        binding.readView.run {
            curPage.upTime()
            prevPage.upTime()
            nextPage.upTime()
        }
        postScreenOff()
    }

    override fun onPause() {
        super.onPause()
        stopAutoPage()
        backupJob?.cancel()
        // Progress is saved after auto paging stops and the backup job is cancelled, so the saved
        // position is the final one.
        ReadBook.saveProgress(false)
        requireActivity().unregisterReceiver(timeBatteryReceiver)
        upSystemUiVisibility()
        ReadBook.upReadTime()
    }

    override fun observeLiveBus() {
        binding.apply {
            observeEvent<String>("timeChanged") {
                readView.curPage.upTime()
                readView.prevPage.upTime()
                readView.nextPage.upTime()
            }
            observeEvent<Int>("batteryChanged") {
                readView.curPage.upBattery(it)
                readView.prevPage.upBattery(it)
                readView.nextPage.upBattery(it)
            }
            // The event carries a list of update codes that are applied in order, and unlisted
            // codes are ignored. For example, [2, 6] restyles ChapterProvider and the three pages,
            // then redraws the content.
            observeEvent<Array<Int>>("upConfig") {

                for (value in it) {
                    when (value) {
                        0 -> {
                            upSystemUiVisibility()
                        }

                        1 -> {
                            readView.upBg()
                        }

                        2 -> {
                            ChapterProvider.upStyle()
                            readView.curPage.upStyle()
                            readView.prevPage.upStyle()
                            readView.nextPage.upStyle()
                        }

                        3 -> {
                            readView.curPage.upTipStyle()
                            readView.prevPage.upTipStyle()
                            readView.nextPage.upTipStyle()
                        }

                        4 -> {
                            readView.upBgAlpha()
                        }

                        5 -> {
                            // A full reload is only started once the first load has finished.
                            if (isInitFinish) {
                                ReadBook.loadContent(false, null)
                            }
                        }

                        6 -> {
                            readView.upContent()
                        }

                        8 -> {
                            ChapterProvider.upStyle()
                        }

                        9 -> {
                            readView.invalidateTextPage()
                        }

                        10 -> {
                            ChapterProvider.upLayout()
                        }

                        11 -> {
                            readView.curPage.refreshContent()
                        }
                    }
                }
            }
            observeEvent<Int>("aloud_state") {
                // For states 0 and 3, the read-aloud highlight is removed from the page holding
                // durChapterPos and the view is redrawn. Other states leave the highlight alone.
                if (it == 0 || it == 3) {
                    ReadBook.curTextChapter?.let { textChapter ->
                        textChapter.getPageByReadPos(ReadBook.durChapterPos)
                            ?.let { textPage ->
                                textPage.removePageAloudSpan()
                                readView.upContent()
                            }
                    }
                }
            }
            //朗读监听
            observeEventSticky<Int>("ttsStart") { chapterStart ->
                lifecycleScope.launch(Dispatchers.IO) {
                    if (!BaseReadAloudService.isRun || BaseReadAloudService.pause) {
                        return@launch
                    }
                    ReadBook.curTextChapter?.let { textChapter ->
                        val pageIndex = ReadBook.durPageIndex
                        // Converts a chapter offset into an offset inside the current page. For
                        // example, chapterStart 1500 minus a read length of 1200 before page 2
                        // gives 300.
                        val durChapterPos = chapterStart - textChapter.getReadLength(pageIndex)
                        textChapter.getPage(pageIndex)?.upPageAloudSpan(durChapterPos)
                        // The fragment's upContent is called because it moves the redraw onto the
                        // main-thread lifecycle scope, away from this IO coroutine.
                        this@ReadBookFragment.upContent()
                    }
                }
            }
            observeEvent<Boolean>("keep_light") {
                updateKeepLight()
            }
            observeEvent<Boolean>("selectText") { select ->
                binding.readView.curPage.setSelectable(select)
            }
            observeEvent<String>("showBrightnessView") {

            }
            observeEvent<Int>("update_multi_window_num") { num ->
                readMenu.upMultiWindowNum(num)
            }
        }


    }

    override fun upSystemUiVisibility() {
        LogUtils.d("zero_browser_novel", "upSystemUiVisibility")
        // Does nothing while the fragment is not visible. When the menu is open the system bars
        // are shown; otherwise they are tinted with the page background's mean color.
        if (!isVisible) {
            return
        }
        if (binding.readMenu.visibility == View.VISIBLE) {
            requireActivity().showSystemBars()
        } else {

            requireActivity().setStatusBarColorAuto(
                ReadBookConfig.bgMeanColor,
                appCtx.getPrefBoolean("transparentStatusBar", true),
                false
            )
            requireActivity().setNavigationBarColorAuto(ReadBookConfig.bgMeanColor)
        }
    }

    private fun updateKeepLight() {
        // The preference holds seconds as a string. For example, "60" becomes 60000 ms, and a
        // missing value becomes 0.
        screenOffTimeout = requireContext().defaultSharedPreferences
            .getString(
                "keep_light",
                null
            )?.toInt()?.times(1000L) ?: 0L
        postScreenOff()
    }

    private fun turnPage(direction: PageDirection) {
        binding.readView.run {
            // isCancel is cleared before the key turn. This does nothing when there is no page
            // delegate.
            pageDelegate?.isCancel = false
            pageDelegate?.keyTurnPage(direction)
        }
    }

    /**
     * 返回键处理，可恢复退出前打开的书
     */
    override fun backPressed() {
        // Checked in priority order: restore the previous book, pause read-aloud, stop auto
        // paging, and only then leave the reader.
        when {
            // When restoreLastBook is false, this branch is skipped even if a previous book
            // process still exists.
            ReadBook.lastBookProcess != null && restoreLastBook != false -> {
                when (restoreLastBook) {
                    true -> {
                        ReadBook.restoreLastBookProcess()
                    }

                    else -> {
                        DialogManager.showPositiveNegativeDialogByRes(
                            requireActivity(),
                            R.string.draw,
                            R.string.restore_last_book_process,
                            DialogItem(R.string.zero_browser_common_dialog_ok) {
                                // OK remembers the choice, so later presses restore without the
                                // dialog. Cancel clears the stored process and stops further
                                // prompts.
                                restoreLastBook = true
                                ReadBook.restoreLastBookProcess()
                            },
                            DialogItem(R.string.zero_browser_common_dialog_cancel) {
                                ReadBook.clearLastBookProcess()
                                restoreLastBook = false
                            }
                        )
                    }
                }
            }

            BaseReadAloudService.isRun
                    && !BaseReadAloudService.pause -> {
                ReadAloud.pause(requireContext())
                showToast(R.string.read_aloud_pause)
            }

            binding.readView.isAutoPage -> {
                stopAutoPage()
            }

            else -> {
                // Read history and system bars are told to refresh before the main fragment
                // navigates back.
                LiveEventBus.get<Boolean>("update_read_history").post(true)
                LiveEventBus.get<Boolean>("update_system_bar").post(true)
                LogUtils.d(
                    "zero_browser_novel",
                    "backPressed"
                )
                asMainFragment()?.goBack()
            }
        }
    }

    override fun openToc() {
        // Nothing happens without a book. While the book is on its first read, only a wait toast
        // is shown instead of the table of contents.
        ReadBook.book?.let {
            if (it.firstRead) {
                showToast(R.string.toc_updateing_wait)
            } else {
                tocLauncher.launch(it.bookUrl)
            }
        }
    }

    override fun toggleAutoPage() {
        // Read-aloud is stopped first, so it never runs alongside auto paging.
        ReadAloud.stop(requireContext())
        if (binding.readView.isAutoPage) {
            stopAutoPage()
        } else {
            binding.readView.autoPager.start()
            binding.readMenu.setAutoPage(true)
            // -1 makes checkScreenOffTimeout keep the screen on while auto paging. stopAutoPage
            // restores the preference value through updateKeepLight.
            screenOffTimeout = -1L
            postScreenOff()
        }
    }

    override fun pauseAutoPage() {
        binding.readView.autoPager.pause()
    }

    override fun resumeAutoPage() {
        binding.readView.autoPager.resume()
    }

    override fun stopAutoPage() {
        if (binding.readView.isAutoPage) {
            binding.readView.autoPager.stop()
            binding.readMenu.setAutoPage(false)
            updateKeepLight()
        }
    }

    /**
     * 刷新进度条
     */
    private fun refreshSeekBar() {
        updateSeekBar()
    }

    private fun updateSeekBar() {
        // With the default "page" setting the seek bar shows the page index; any other value shows
        // the chapter index.
        val isPageBehavior =
            appCtx.getPrefString("progressBarBehavior",
                "page") == "page"
        val index = if (isPageBehavior) {
            ReadBook.durPageIndex
        } else {
            ReadBook.durChapterIndex
        }
        binding.readMenu.setSeekPage(index)
    }

    /**
     * 激活界面常亮计时
     */
    override fun postScreenOff() {
        // Posting runs both steps on the main thread. This is called on resume, on keep-light
        // changes and when auto paging starts or stops.
        handler.post {
            checkScreenOffTimeout()
            startBackupJob()
        }
    }

    /**
     * 检查常亮时间
     */
    private fun checkScreenOffTimeout() {
        // A negative timeout means keep the screen on indefinitely. Auto paging sets -1, and a
        // release runnable scheduled before is removed.
        if (screenOffTimeout < 0) {
            requireActivity().keepScreenOn(true)
            handler.removeCallbacks(screenOffRunnable)
            return
        }
        // The system timeout is read in milliseconds; if reading it fails, 0 is used.
        val sysScreenOffTime: Int =
            kotlin.runCatching {
                Settings.System.getInt(requireActivity().contentResolver,
                    Settings.System.SCREEN_OFF_TIMEOUT)
            }.getOrDefault(0)
        // Example: a 600000 ms app timeout against a 30000 ms system timeout is positive, so the
        // screen stays on and is released 600000 ms later. A value of 0, or one not above the
        // system timeout, clears the flag instead.
        val overSystemTimeout = screenOffTimeout - sysScreenOffTime
        if (overSystemTimeout > 0) {
            requireActivity().keepScreenOn(true)
            handler.removeCallbacks(screenOffRunnable)
            handler.postDelayed(screenOffRunnable, screenOffTimeout)
        } else {
            requireActivity().keepScreenOn(false)
        }
    }

    private fun startBackupJob() {
        backupJob?.cancel()
        // Any earlier job is cancelled, so the book is saved only after 300000 ms (five minutes)
        // with no further postScreenOff. The job is also cancelled in onPause and when the
        // lifecycle scope ends.
        backupJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(300000)
            ReadBook.book?.save()
        }
    }

    override fun canTurnPage(): Boolean {
        return binding.readView.canTurnPage()
    }

    /**
     * Reads the view model's flag, which gates the config reload and the read-aloud argument
     * check.
     */
    override val isInitFinish: Boolean
        get() = viewModel.isInitFinish

    override fun getPageFactory(): TextPageFactory {
        return binding.readView.pageFactory
    }

    override fun getPageDelegate(): PageDelegate? {
        return binding.readView.pageDelegate
    }

    override fun upContent(relativePosition: Int, resetPageOffset: Boolean, success: (() -> Unit)?) {
        // Runs on the main-thread lifecycle scope. If that scope is cancelled first, success is
        // never invoked.
        lifecycleScope.launch {
            binding.readView.upContent(relativePosition, resetPageOffset)
            // Only a change at the current page (relative position 0) moves the seek bar.
            if (relativePosition == 0) {
                updateSeekBar()
            }
            success?.invoke()
        }
    }

    override fun onLayoutPageCompleted(index: Int, page: TextPage) {
        upSeekBarThrottle.invoke()
        binding.readView.onLayoutPageCompleted(index, page)
    }

    override fun onLayoutCompleted() {}

    override fun onLayoutException(e: Throwable) {
    }

    override fun checkReadAloudArgument() {
        // The flag is removed after use, so a recreated fragment with the same arguments doesn't
        // start reading aloud again.
        // Kept until the book has loaded: the first idle check comes before that.
        if (isInitFinish && arguments?.getBoolean("readAloud", false) == true) {
            arguments?.remove("readAloud")
            ReadBook.readAloud()
        }
        // Runs whether or not the argument was consumed, so a running service refreshes whenever
        // this check runs.
        if (BaseReadAloudService.isRun) {
            ReadAloud.refresh(requireContext())
        }
    }

    override fun onBookLoaded() {
        // Posted to the main handler, so the argument check runs on the main thread after the load
        // callback returns.
        handler.post {
            checkReadAloudArgument()
        }
    }

    /**
     * 朗读
     */
    override fun readAloud() {
        // Auto paging is stopped first. Then the action depends on the service: not running starts
        // it, paused resumes it (or restarts from the current page for pageAnim 3 while a turn is
        // pending), and running pauses it.
        stopAutoPage()
        if (!BaseReadAloudService.isRun) {
            ReadAloud.initEngine()
            if (ReadBook.pageAnim() == 3) {
                ReadBook.readAloud(startPos = binding.readView.curPagePosition)
            } else {
                ReadBook.readAloud()
            }
        } else if (BaseReadAloudService.pause) {
            if (ReadBook.pageAnim() == 3 && waitingAloudTurn) {
                waitingAloudTurn = false
                ReadBook.readAloud(startPos = binding.readView.curPagePosition)
            } else {
                ReadAloud.resume(requireActivity())
            }
        } else {
            ReadAloud.pause(requireActivity())
        }
    }

    override fun upPageAnim() {
        lifecycleScope.launch {
            binding.readView.upPageAnim()
        }
    }

    override fun onStartAloud() {
        // The pending progress is applied and saved on the ReadBook executor, off the main thread,
        // and only when there is a book.
        waitingAloudTurn = true
        binding.readView.prepareAloud()
        handler.post {
            refreshSeekBar()
        }
        executor.execute {
            val bookProgress = ReadBook.pendingProgress ?: return@execute
            ReadBook.book?.let {
                ReadBook.setProgress(bookProgress)
                ReadBook.saveRead()
            }
        }
    }

    /**
     * 显示阅读菜单
     */
    override fun showMenu() {
        // While read-aloud is running, its dialog replaces the menu; during auto paging, the
        // auto-read dialog does. Otherwise the normal reading menu opens.
        if (BaseReadAloudService.isRun) {
            ReadAloudDialog().apply { setCallBack(this@ReadBookFragment) }
                .show(
                    childFragmentManager,
                    ReadAloudDialog::class.simpleName
                )
        } else if (binding.readView.isAutoPage) {
            AutoReadDialog().apply { setReadBookFragment(this@ReadBookFragment) }
                .show(
                    childFragmentManager,
                    AutoReadDialog::class.simpleName
                )
        } else {
            binding.readMenu.showMenu()
        }
    }

    override fun showReadStyleDialog() {
        ReadStyleDialog().apply { setCallBack(this@ReadBookFragment) }.show(
            childFragmentManager,
            ReadStyleDialog::class.simpleName
        )
    }

    /**
     * 恢复
     */
    override fun markNeedRestore() {
        this.needRestore = true
    }

    override fun onTouch(event: MotionEvent) {
        // Touch events from the callback are passed straight to the page view.
        binding.readView.onTouchEvent(event)
    }

}
