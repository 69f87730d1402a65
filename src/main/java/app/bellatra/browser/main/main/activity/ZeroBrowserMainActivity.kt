/*
 * Hosts the browser's main screen and ties a window manager to lifecycle callbacks and event-bus
 * messages. On creation it restores saved window URLs off the main thread. The first URL becomes
 * the front window and the rest open in the background; it then completes a subject that a web
 * link from the launching intent waits on. A back press first goes back in the page, then closes a
 * window, and then exits only on a second press within two seconds. Pausing saves the window list,
 * and a real destroy runs the cleanup the settings enable.
 */
package app.bellatra.browser.main.main.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.Toast

import androidx.activity.viewModels

import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.bussiness.privacy.PrivacyManager
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.CleanUp
import app.bellatra.browser.common.utils.ThreadUtils
import app.bellatra.browser.common.utils.observeEvent
import app.bellatra.browser.common.utils.post
import app.bellatra.browser.common.utils.postDelayed
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.common.utils.updateSystemBar
import app.bellatra.browser.databinding.ZeroBrowserMainActivityBinding
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.main.data.WindowBundleStore
import app.bellatra.browser.main.main.helper.ZeroBrowserWindowManager
import app.bellatra.browser.main.main.viewmodel.ZeroBrowserMainActivityViewModel
import app.bellatra.browser.main.main.webnav.WebNavManager
import app.bellatra.browser.novel.model.ReadAloud
import app.bellatra.browser.xm.R

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.CompletableSubject

import kotlin.LazyThreadSafetyMode

import org.json.JSONObject

class ZeroBrowserMainActivity : ZeroBrowserBaseActivity<ZeroBrowserMainActivityBinding, ZeroBrowserMainActivityViewModel>() {
    companion object {
        /**
         * Index of the restored URL that becomes the front window through openNewWindow; URLs at
         * every other index are added in the background.
         */
        const val defaultWindowIndex = 0
    }

    /**
     * Assigned in onActivityCreated; backPressed, onPause and the bus handlers read it, so they
     * must not run before that.
     */
    private lateinit var zeroBrowserWindowManager: ZeroBrowserWindowManager
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private var lastBackPressTime = 0L

    /**
     * Fallbacks run in a fixed order: page history, then closing a window, then the two-press
     * exit.
     */
    override fun backPressed() {
        if (zeroBrowserWindowManager.canGoBack()) {
            zeroBrowserWindowManager.goBack()
        } else {
            if (zeroBrowserWindowManager.canCloseWindow()) {
                zeroBrowserWindowManager.closeWindow()
            } else {
                // 两秒内再次按返回键退出应用
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showToast(this, R.string.zero_browser_exit_app, Toast.LENGTH_SHORT)
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    // Reached when the gap is 2000 ms or less; for presses at 1000 and 2500 ms the
                    // gap is 1500, so the app exits, while a 2100 ms gap would show the toast
                    // again and reset the timer.
                    WindowBundleStore.clean()
                    finish()
                }
            }
        }
    }

    /**
     * Both the binding getter and setup use this one instance, so the layout is inflated once.
     */
    private val bindingLazy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserMainActivityBinding.inflate(layoutInflater)
    }

    override val binding get() = bindingLazy

    private val viewModel: ZeroBrowserMainActivityViewModel by viewModels()

    /** Completes once the saved windows are open; a link from another app waits for it. */
    private val windowsRestored = CompletableSubject.create()

    fun getWindowCount(): Int {
        return zeroBrowserWindowManager.getWindowCount()
    }

    override fun observeLiveBus() {
        super.observeLiveBus()
        // 打开多窗口
        observeEvent<Boolean>("open_multi_window") { needOpen ->
            if (needOpen) {
                zeroBrowserWindowManager.showWindowManagerView()
            }
        }
        // 打开新窗口
        observeEvent<String>("open_new_window") { url ->
            zeroBrowserWindowManager.addWindow(url, false)
        }
        // 后台打开新窗口
        observeEvent<String>("open_new_window_background") { url ->
            zeroBrowserWindowManager.addWindow(url, true)
        }
        // 重新创建activity
        observeEvent<String>("recreate") {
            recreate()
        }
        // 更新系统栏
        observeEvent<Boolean>("update_system_bar") {
            // Runs updateSystemBar 100 ms after the event instead of inside the handler.
            postDelayed({
                updateSystemBar(this)
            }, 100)
        }
        observeEvent<String>("open_web_page_url") { url ->
            zeroBrowserWindowManager.loadUrl(url)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The home tiles the user kept; app settings only fill them in when none are saved.
        WebNavManager.initWebNav(JSONObject())
        zeroBrowserWindowManager = ZeroBrowserWindowManager()
        // Restoration runs in the callback passed to setup: recover() runs on a new single-thread
        // scheduler and its result is handled on the main thread.
        zeroBrowserWindowManager.setup(this, bindingLazy) {
            Single.fromCallable { WindowBundleStore.recover() }
                .subscribeOn(ThreadUtils.newSingleThreadScheduler())
                .observeOn(ThreadUtils.mainThreadScheduler())
                .subscribeBy(onSuccess = { urls ->
                    if (urls == null || urls.isEmpty()) {
                        zeroBrowserWindowManager.openNewWindow()
                    } else {
                        urls.forEachIndexed { index, url ->
                            if (index == defaultWindowIndex) {
                                zeroBrowserWindowManager.openNewWindow(initUrl = url)
                            } else {
                                zeroBrowserWindowManager.addWindow(url, true)
                            }
                        }
                    }
                    windowsRestored.onComplete()
                })
        }
        // Posting defers the privacy dialog and intent handling until after the current
        // main-thread message, which is after setup has returned.
        post {
            // 打开隐私声明弹窗
            PrivacyManager.showPrivacyDialog(this)
            // 根据intent打开网址
            val handleIntent = {
                val action = intent.action
                val uri = intent.data
                if (action == Intent.ACTION_VIEW) {
                    if (uri != null) {
                        val url = uri.toString()
                        // isNetworkUrl accepts only http and https, so other ACTION_VIEW data is
                        // ignored.
                        if (URLUtil.isNetworkUrl(url)) {
                            // Loaded once the windows restored from setup exist; the 200 ms delay
                            // lets the front window load its saved page (100 ms) first, so the
                            // intent URL is not overwritten.
                            windowsRestored.subscribe {
                                // A completed subject stays completed, so this also runs when
                                // restoration finished before the subscribe call.
                                postDelayed({
                                    zeroBrowserWindowManager.loadUrl(url)
                                }, 200)
                            }
                        }
                    }
                }
            }
            handleIntent()
        }
    }


    /**
     * Cleanup and release happen only on a real destroy, after the early return for configuration
     * changes.
     */
    override fun onDestroy() {
        // A recreate or configuration change is no exit: nothing is cleaned up or released.
        if (isChangingConfigurations) {
            super.onDestroy()
            return
        }
        // 清除搜索历史
        val settings = ZeroBrowserSettings
        // Each setting is checked on its own, so any combination of the five cleanups can run.
        if (settings.isExitWithCleanSearchHistory) {
            CleanUp.clearSearchHistoryQuietly()
        }
        // 清除浏览器历史记录
        if (settings.isExitWithCleanBrowserHistory) {
            CleanUp.clearBrowserHistoryQuietly()
        }
        // 清理缓存
        if (settings.isExitWithCleanCache) {
            CleanUp.clearCache()
        }
        // 清理Cookie
        if (settings.isExitWithCleanCookie) {
            CleanUp.clearCookies()
        }
        // 清理WebStorage
        if (settings.isExitWithCleanWebStorage) {
            CleanUp.clearWebStorage()
        }
        super.onDestroy()
        // Release runs after super.onDestroy, using baseContext.
        ReadAloud.release(baseContext)
    }

    /**
     * Saving on every pause means the next launch restores the windows as they were at the last
     * pause.
     */
    override fun onPause() {
        super.onPause()
        // 保存当前打开的网址
        WindowBundleStore.save(zeroBrowserWindowManager.getWindows())
    }

    override fun onResume() {
        super.onResume()
        // Posting shows the link dialog after onResume returns; a detected link loads through the
        // window manager's loadUrl.
        post {
            // 显示检测链接弹窗
            DialogManager.showLinkDetectDialog(this, object : DialogManager.GreasyMonkeyLinkDetectDialogCallback {
                override fun onLinkDetected(url: String) {
                    zeroBrowserWindowManager.loadUrl(url)
                }
            })
        }

    }
}
