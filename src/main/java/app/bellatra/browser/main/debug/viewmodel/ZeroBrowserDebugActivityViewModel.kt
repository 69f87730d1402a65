/*
 * Fills the browser database with bulk test rows and offers a chain of test downloads for the
 * debug screen. Each fake-data method builds all its rows in memory and inserts them in one DAO
 * call inside execute, then shows a toast from the onSuccess hook on execute's result.
 * downloadSequentially walks its list by recursing from download callbacks, so files are offered
 * one at a time.
 */
package app.bellatra.browser.main.debug.viewmodel

import android.app.Application

import androidx.fragment.app.FragmentActivity

import app.bellatra.browser.common.base.BaseViewModel
import app.bellatra.browser.common.lib.download.DownloadCallback
import app.bellatra.browser.common.lib.download.ZeroBrowserDownload
import app.bellatra.browser.common.utils.LogUtils
import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.main.common.database.getZeroBrowserDB

class ZeroBrowserDebugActivityViewModel(application: Application):BaseViewModel(application) {

    /**
     * The component order matters because downloadSequentially destructures this class by
     * position; every entry built by the debug listener keeps the default MIME type.
     */
    data class DownloadFakeData(
        val url: String,
        val contentDisposition: String,
        val mimeType: String = "application/octet-stream",        // MIME 类型
        val contentLength: Long
    )

    /**
     * 插入测试历史数据
     */
    fun fakeHistoryRecord() {
        execute {
            val historyList = mutableListOf<BrowsingHistory>()

            // 预设的时间
            val baseTime = System.currentTimeMillis()

            // Builds 50 days × 10 entries, which is 500 rows. The third value, baseTime + day*10 +
            // idx, runs from baseTime+11 to baseTime+510 without repeats; for example, day 3, idx
            // 2 gives baseTime+32. The last value steps back one day per day and one minute per
            // entry.
            for (historyDay in 1..50) {
                for (idx in 1..10) {
                    val entry = BrowsingHistory(
                        "https://www.${historyDay}.${idx}",
                        "这是第${historyDay} 天的第${idx} 条数据",
                        baseTime + (historyDay * 10) + idx,
                        System.currentTimeMillis() - (historyDay - 1) * 24 * 60 * 60 * 1000L - idx * 60 * 1000L
                    )
                    historyList.add(entry)
                }
            }
            // The spread operator passes the list as varargs, so all 500 rows go in one insert
            // call.
            getZeroBrowserDB().browsingHistoryDao().insert(*historyList.toTypedArray())
        }?.onSuccess {
            context.showToast("批量生成数据完成")
        }
    }

    /**
     * 生成测试书签数据
     * ID生成规则:当前时间戳 + 文件夹idx * 100000 + 数据idx
     *
     * url生成规则:https://www.文件夹idx.com
     *
     * title生成规则:这是第%s.个文件夹第%s.条数据
     */
    fun fakeBookmark() {
        execute {
            val browsingBookmarkList= mutableListOf<BrowsingBookmark>()
            //预设的时间
            val baseTime = System.currentTimeMillis()

            for (folderIdx in 0..10) {
                for (dataIdx in 0 .. 100) {
                    var parentId = "folder://$folderIdx"
                    if(folderIdx == 0) parentId = "folder://root"

                    val browsingBookmark = if (dataIdx == 0) {
                        BrowsingBookmark(
                            baseTime + (dataIdx + (folderIdx * 100 * 1000)),
                            parentId,
                            "这是目录${folderIdx}",
                            "folder://root",
                            dataIdx,
                            System.currentTimeMillis() - (folderIdx - 1) * 24 * 60 * 60 * 1000 - folderIdx * 60 * 1000
                        )
                    } else {
                        BrowsingBookmark(
                            baseTime + dataIdx + folderIdx * 100 * 1000,
                            "https://www.${folderIdx}.com",
                            "这是第${folderIdx}.个文件夹第${dataIdx}.条数据",
                            parentId,
                            dataIdx,
                            System.currentTimeMillis() - (folderIdx - 1) * 24 * 60 * 60 * 1000 - folderIdx * 60 * 1000
                        )
                    }

                    browsingBookmarkList.add(browsingBookmark)
                }
            }
            getZeroBrowserDB().browsingBookmarkDao().insert(*browsingBookmarkList.toTypedArray()).subscribe()
        }?.onSuccess {
            context.showToast("批量生成数据完成")
        }?.onError {
            LogUtils.i("zero_browser",it.toString())
        }
    }

    /**
     * 批量下载
     */
    fun downloadSequentially(activity: FragmentActivity, downloadList: List<DownloadFakeData>, index: Int) {
        // Ends the chain after the last entry; an empty list returns at once.
        if (index >= downloadList.size) return // 如果没有更多文件可下载，退出

        val (url, disposition, mimeType, length) = downloadList[index]

        ZeroBrowserDownload.showDownloadDialog(activity, url, disposition, mimeType, length, object : DownloadCallback {
            override fun onSuccess() {
                downloadSequentially(activity, downloadList, index + 1)  // 当前下载完成，开始下一个
            }

            // Because this is empty, the chain stops here and files after a failed one are never
            // offered.
            override fun onFailure() {
                // 下载失败时不做处理
            }
        })
    }
}
