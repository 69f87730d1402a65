/*
 * Declares a view model with an empty body that only passes the Application to BaseViewModel.
 */
package app.bellatra.browser.main.history.viewmodel

import android.app.Application

import app.bellatra.browser.common.base.BaseViewModel

class ZeroBrowserHistoryActivityViewModel(application: Application) : BaseViewModel(application) {

}
