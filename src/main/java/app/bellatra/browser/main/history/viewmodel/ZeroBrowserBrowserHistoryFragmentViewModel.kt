/*
 * Declares a view model that adds nothing to BaseViewModel and takes only the Application.
 */
package app.bellatra.browser.main.history.viewmodel

import android.app.Application

import app.bellatra.browser.common.base.BaseViewModel

class ZeroBrowserBrowserHistoryFragmentViewModel(application: Application) :
    BaseViewModel(application)
