/*
 * View model for the bookmark activity; it adds nothing to BaseViewModel.
 */
package app.bellatra.browser.main.bookmark.viewmodel

import android.app.Application
import app.bellatra.browser.common.base.BaseViewModel

class ZeroBrowserBookmarkActivityViewModel(application: Application) : BaseViewModel(application) {


}
