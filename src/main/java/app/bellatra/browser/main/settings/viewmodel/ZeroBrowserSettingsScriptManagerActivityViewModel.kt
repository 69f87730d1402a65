/*
 * Adds no state or logic of its own; it only hands the Application to BaseViewModel.
 */
package app.bellatra.browser.main.settings.viewmodel

import android.app.Application

import app.bellatra.browser.common.base.BaseViewModel

class ZeroBrowserSettingsScriptManagerActivityViewModel(application: Application) :
    BaseViewModel(application) {


}
