/*
 * Keeps the URLs of open windows across app starts in a parcel file in the app's files directory.
 * save gathers each window's non-empty URL under a numbered key and hands the bundle to a
 * background write. recover reads the file, deletes it and returns the URLs, and clean deletes the
 * file. All three return at once when recovering windows at start is turned off. save and recover
 * also return at once in incognito mode.
 */
package app.bellatra.browser.main.main.data

import android.os.Bundle
import android.os.Parcel

import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.BundleSaveAction
import app.bellatra.browser.common.utils.FileUtils
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.main.main.fragment.ZeroBrowserMainFragment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream

import splitties.init.appCtx

object WindowBundleStore {
    private const val BUNDLE_STORAGE = "SAVED_WINDOWS.parcel"
    private const val WINDOW_URL = "WINDOW_URL_"
    private var isClean = false
    /**
     * Returns the text after the last underscore, e.g. "WINDOW_URL_2" gives "2". With no
     * underscore it returns "".
     */
    private fun extractNumberFromEnd(str: String): String {
        val lastUnderscoreIndex = str.lastIndexOf('_')

        return if (lastUnderscoreIndex >= 0 && lastUnderscoreIndex < str.length) {
            str.substring(lastUnderscoreIndex + 1)
        } else {
            ""
        }
    }

    /**
     * Deletes the saved windows; the next save writes them anew.
     */
    fun clean() {
        // With recovery turned off, the file is left as it is.
        if (!ZeroBrowserSettings.isRecoverWindowWhenStart) {
            return
        }
        val dataFile = File(appCtx.filesDir, BUNDLE_STORAGE)
        if (dataFile.exists()) {
            dataFile.delete()
        }
        LogUtils.d("zero_browser", "clean url:")
    }

    fun recover(): List<String> {
        val mSettings = ZeroBrowserSettings
        if (!mSettings.isRecoverWindowWhenStart) {
            return emptyList()
        }
        if (mSettings.isIncognito) {
            return emptyList()
        }
        val dataFile = File(appCtx.filesDir, BUNDLE_STORAGE)

        var bundle: Bundle? = null
        var inputStream: FileInputStream? = null

        try {
            inputStream = FileInputStream(dataFile)
            val parcel = Parcel.obtain()
            val size = inputStream.channel.size().toInt()
            val buffer = ByteArray(size)
            inputStream.read(buffer, 0, size)
            // The bytes are copied into the parcel. The read position is then reset to 0 so
            // readBundle starts at the beginning.
            parcel.unmarshall(buffer, 0, size)
            parcel.setDataPosition(0)

            // A missing, unreadable or damaged file ends in the catch branch and yields an empty
            // list.
            val b = parcel.readBundle(ClassLoader.getSystemClassLoader())!!
            b.putAll(b)
            parcel.recycle()
            bundle = b
        } catch (ignored: Exception) {
            // We don't do anything here, we simply don't have the recovered state
        } finally {
            // The file is deleted whether reading worked or failed, so saved windows come back at
            // most once.
            dataFile.delete()
            FileUtils.closeQuietly(inputStream)
        }
        if (bundle == null) {
            return emptyList()
        }
        val uris = mutableListOf<String>()
        // The URLs come in the bundle's key-set order, not sorted by their index numbers.
        bundle.keySet().filter { b ->
            b.startsWith(WINDOW_URL)
        }.forEach {
            // The key is rebuilt from its number, e.g. "WINDOW_URL_2" gives "2" and then
            // "WINDOW_URL_2" again.
            val uri = bundle.getString("$WINDOW_URL${extractNumberFromEnd(it)}")
            if (uri != null) {
                uris.add(uri)
            }
        }
        return uris
    }

    fun save(windowList: List<ZeroBrowserMainFragment>) {

        // While isClean is true, nothing is written and the file keeps its current contents.
        if (isClean) {
            LogUtils.d("zero_browser", "is clean state:")
            return
        }

        val mSettings = ZeroBrowserSettings
        if (!mSettings.isRecoverWindowWhenStart) {
            return
        }
        if (mSettings.isIncognito) {
            return
        }
        val bundle = Bundle(ClassLoader.getSystemClassLoader())
        // The index is that of the whole list, so windows with an empty URL leave gaps in the key
        // numbers, e.g. WINDOW_URL_0 and WINDOW_URL_2.
        windowList.forEachIndexed { index, mainFragment ->
            val uri = mainFragment.getCurrentUrl()
            // Windows whose current URL is empty are not stored.
            if (uri.isNotEmpty()) {
                bundle.putString("$WINDOW_URL$index", uri)
                LogUtils.d("zero_browser", "save url:$uri")
            }
        }
        // Writing happens off the calling thread, on the one shared single thread.
        Completable.fromAction(BundleSaveAction(appCtx, bundle))
            .subscribeOn(Schedulers.single()).subscribe()
    }

}
