/*
 * Routes a click on a debug-screen view to one test action, chosen by the integer given at
 * construction. Codes 0 to 3 go back, seed fake history, seed fake bookmarks, or queue four APK
 * downloads through the activity's view model. Any other code shows an auth request dialog wired
 * to the activity's test confirm and cancel actions.
 */
package app.bellatra.browser.main.debug.activity

import android.view.View

import app.bellatra.browser.common.utils.showToast
import app.bellatra.browser.main.common.views.dialog.DialogManager
import app.bellatra.browser.main.debug.viewmodel.ZeroBrowserDebugActivityViewModel.DownloadFakeData

/**
 * Each instance is bound to one actionId, so onClick ignores which view was clicked.
 */
class DebugClickListener(private val activity: ZeroBrowserDebugActivity, private val actionId: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {
                activity.backPressed()
            }
            1 -> {
                activity.viewModel.fakeHistoryRecord()
            }
            2 -> {
                activity.viewModel.fakeBookmark()
            }
            3 -> {
                // run makes the view model the receiver, so downloadSequentially and context below
                // resolve on it rather than on the activity.
                activity.viewModel.run {
                    val downloadList = mutableListOf<DownloadFakeData>()
                    downloadList.add(DownloadFakeData("https://sc-gdown.baidu.com/appcenter/pkg/upload/9797ad53a626b8c71b261a11388306a0?md5hash=9e75441d58a0b9e81f6cea15e16bb410&timestamp=1715150549", "attachment; filename=\"应用宝.apk\"", contentLength = 26047708))
                    downloadList.add(DownloadFakeData("https://fc-gdown.baidu.com/appcenter/pkg/upload/inject/4d26f56b095ea64979a422ec859d3307?md5hash=c374ee7d6f0aeff2490f524c34835789&suffix=eyJiZF92aWQiOiJQMTB2UDEwelAxY3NuSDZ2UFdENFBIY2tQZHR6bldGeG5kdGtuakt4UDd0M1BXbVluamNrckhUem5zIn0%3D&suffixlens=96&suffixstart=34976489&timestamp=1715152194", "attachment; filename=\"九游.apk\"", contentLength = 35281535))
                    downloadList.add(DownloadFakeData("https://ms-gdown.baidu.com/appcenter/pkg/upload/63b06a1bed6e3a9db2148678803c3a2a?md5hash=d07ac1d88658364453bcf5b1fccacbd5&timestamp=1715152388", "attachment; filename=\"360手机助手.apk\"", contentLength = 42243394))
                    downloadList.add(DownloadFakeData("https://ms-gdown.baidu.com/appcenter/pkg/upload/340cb24752e68802e7dce3262cd3c8fd?md5hash=c6ebb19f6b84f9d47f936b2ffc67f918&timestamp=1715152447", "attachment; filename=\"冰雪复古.apk\"", contentLength = 78562656))
                    // Starts at index 0, so the first file is offered now and each later file only
                    // after the one before it reports success.
                    downloadSequentially(activity, downloadList, 0)
                    context.showToast("批量生成数据完成")
                }
            }
            else -> {
                // This branch handles every actionId outside 0 to 3, negative values included.
                DialogManager.showAuthRequestDialog(activity, "测试消息1", activity.authTestConfirmAction(), activity.authTestCancelAction())
            }
        }

    }
}
