/*
 * Base view model that gives subclasses the application context and a way to start Coroutine work
 * tied to viewModelScope.
 */
package app.bellatra.browser.common.base

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.bellatra.browser.common.lib.coroutine.Coroutine

import kotlinx.coroutines.CoroutineScope

open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use, from getApplication.
     */
    val context: Context by lazy { this.getApplication<Application>() }

    /**
     * Runs block off the main thread; cancelled with the view model.
     */
    fun <T> execute(block: suspend CoroutineScope.() -> T): Coroutine<T> {
        // With Coroutine.async defaults, block runs on Dispatchers.IO and the callbacks on the
        // main thread.
        return Coroutine.async(viewModelScope, block = block)
    }
}
