/*
 * An empty view model that only passes the application to BaseViewModel.
 */
package app.bellatra.browser.main.main.webnav

import android.app.Application
import app.bellatra.browser.common.base.BaseViewModel

class WebNavBrowserHistoryFragmentViewModel(application: Application) : BaseViewModel(application) {

}
