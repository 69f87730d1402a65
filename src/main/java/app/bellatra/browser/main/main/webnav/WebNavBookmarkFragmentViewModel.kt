/*
 * Has no members of its own; everything comes from BaseViewModel.
 */
package app.bellatra.browser.main.main.webnav

import android.app.Application
import app.bellatra.browser.common.base.BaseViewModel

class WebNavBookmarkFragmentViewModel(application: Application) : BaseViewModel(application)
