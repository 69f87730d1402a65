/*
 * An empty BaseViewModel subclass built from the Application, adding no state or behavior.
 */
package app.bellatra.browser.main.read.viewmodel

import android.app.Application
import app.bellatra.browser.common.base.BaseViewModel

class ZeroBrowserNovelCategoryFragmentViewModel(application: Application) :
    BaseViewModel(application) {
}
