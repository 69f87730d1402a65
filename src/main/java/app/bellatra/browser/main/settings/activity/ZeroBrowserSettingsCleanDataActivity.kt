/*
 * Settings screen where the user wipes browsing data one category at a time or all at once. Each
 * row in the inflated layout gets a click action through setClickAction. Search and browser
 * history are cleared by CleanUp, which is handed a callback that shows the success toast. Cache,
 * cookies and web storage are cleared directly through the WebView platform APIs, with a toast
 * right after. The all-data row runs the CleanUp calls in sequence and ends with one toast.
 */
package app.bellatra.browser.main.settings.activity

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import app.bellatra.browser.common.base.ActivityClickListener
import app.bellatra.browser.common.base.ZeroBrowserBaseActivity
import app.bellatra.browser.common.utils.CleanUp
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.databinding.ZeroBrowserSettingsCleanDataActivityBinding
import app.bellatra.browser.main.settings.utils.setClickAction
import app.bellatra.browser.main.settings.viewmodel.ZeroBrowserSettingsCleanDataActivityViewModel
import app.bellatra.browser.xm.R
import kotlin.LazyThreadSafetyMode
import splitties.init.appCtx

class ZeroBrowserSettingsCleanDataActivity : ZeroBrowserBaseActivity<ZeroBrowserSettingsCleanDataActivityBinding, ZeroBrowserSettingsCleanDataActivityViewModel>() {

    /**
     * Inflated on first access; the synchronized lazy means only one binding instance is ever
     * created.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ZeroBrowserSettingsCleanDataActivityBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<ZeroBrowserSettingsCleanDataActivityViewModel>()
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.ivZeroBrowserBackView.setOnClickListener(ActivityClickListener(this, 6))

        setClickAction(binding.llSettingsCleanSearchHistory) {
            // The toast sits inside the callback, so it appears only when CleanUp invokes it.
            CleanUp.clearSearchHistory {
                showToast(R.string.zero_browser_settings_clean_search_history_success, Toast.LENGTH_SHORT)
            }
        }

        setClickAction(binding.llSettingsCleanBrowserHistory) {
            CleanUp.clearBrowserHistory {
                showToast(R.string.zero_browser_settings_clean_browser_history_success, Toast.LENGTH_SHORT)
            }
        }

        setClickAction(binding.llSettingsCleanCache) {
            // A throwaway WebView is enough to clear the shared WebView cache
            WebView(appCtx).apply {
                clearCache(true)
                // The temporary WebView is never attached to a window; destroying it right after
                // clearing releases it.
                destroy()
            }
            showToast(R.string.zero_browser_settings_clean_cache_success, Toast.LENGTH_SHORT)
        }

        setClickAction(binding.llSettingsCleanCookie) {
            // With a null callback the removal result is not observed, so the toast follows the
            // call rather than a confirmation.
            CookieManager.getInstance().removeAllCookies(null)
            showToast(R.string.zero_browser_settings_clean_cookie_success, Toast.LENGTH_SHORT)
        }

        setClickAction(binding.llSettingsCleanWebStorage) {
            WebStorage.getInstance().deleteAllData()
            showToast(R.string.zero_browser_settings_clean_web_storage_success, Toast.LENGTH_SHORT)
        }

        setClickAction(binding.llSettingsCleanAllData) {
            // These variants take no callback, so the single toast at the end is the only
            // feedback.
            CleanUp.clearSearchHistoryQuietly()

            CleanUp.clearBrowserHistoryQuietly()

            CleanUp.clearCache()

            CleanUp.clearCookies()

            CleanUp.clearWebStorage()

            showToast(R.string.zero_browser_settings_clean_all_data_success, Toast.LENGTH_SHORT)
        }
    }
}
