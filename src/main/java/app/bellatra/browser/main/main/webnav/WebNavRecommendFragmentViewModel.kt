/*
 * An empty view model that gives the recommendation fragment its BaseViewModel type.
 */
package app.bellatra.browser.main.main.webnav

import android.app.Application
import app.bellatra.browser.common.base.BaseViewModel

class WebNavRecommendFragmentViewModel(application: Application) : BaseViewModel(application)
