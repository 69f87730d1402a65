/*
 * Adds no state or behaviour beyond its base view model; it only forwards the application.
 */
package app.bellatra.browser.main.download.viewmodel

import android.app.Application
import app.bellatra.browser.common.base.BaseViewModel

class ZeroBrowserDownloadManagerActivityViewModel(application: Application) : BaseViewModel(application) {
}
