/*
 * Passes the Application to BaseViewModel and adds no state or behavior.
 */
package app.bellatra.browser.main.main.viewmodel

import android.app.Application

import app.bellatra.browser.common.base.BaseViewModel

class ZeroBrowserWebNavDialogViewModel(application: Application) : BaseViewModel(application)
