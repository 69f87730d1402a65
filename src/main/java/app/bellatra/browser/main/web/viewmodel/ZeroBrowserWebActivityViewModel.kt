/*
 * Activity view model that adds nothing to BaseViewModel.
 */
package app.bellatra.browser.main.web.viewmodel

import android.app.Application
import app.bellatra.browser.common.base.BaseViewModel

class ZeroBrowserWebActivityViewModel(application: Application) : BaseViewModel(application)
