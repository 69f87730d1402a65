package app.bellatra.browser.common.utils

import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView

import app.bellatra.browser.main.common.database.getZeroBrowserDB

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

import splitties.init.appCtx

/**
 * The clear steps of the clean-data screen and of the clean-on-exit settings.
 */
object CleanUp {

    private fun clear(deleteAll: Completable, onDone: () -> Unit) {
        // The delete runs on IO and onDone runs on the main thread.
        deleteAll.subscribeOn(Schedulers.io())
            .observeOn(ThreadUtils.mainThreadScheduler())
            .subscribe(onDone) { LogUtils.error("CleanUp", it.toString()) }
    }

    /**
     * onDone runs on the main thread once the rows are gone.
     */
    fun clearSearchHistory(onDone: () -> Unit) {
        clear(getZeroBrowserDB().searchKeywordDao().deleteAll(), onDone)
    }

    fun clearBrowserHistory(onDone: () -> Unit) {
        clear(getZeroBrowserDB().browsingHistoryDao().deleteAll(), onDone)
    }

    /**
     * Nobody is told when it finishes.
     */
    fun clearSearchHistoryQuietly() = clearSearchHistory {}

    fun clearBrowserHistoryQuietly() = clearBrowserHistory {}

    fun clearCache() {
        // Any WebView clears the cache that all of them share.
        WebView(appCtx).apply {
            clearCache(true)
            // Destroyed at once, because it was needed only for the call.
            destroy()
        }
    }

    fun clearCookies() {
        // Runs asynchronously; the null callback means no report when it is done.
        CookieManager.getInstance().removeAllCookies(null)
    }

    fun clearWebStorage() {
        WebStorage.getInstance().deleteAllData()
    }
}
