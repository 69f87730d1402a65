/*
 * Base activity whose subclasses supply a view binding. onCreate puts the binding into the window
 * and registers back handling before the subclass hooks run.
 */
package app.bellatra.browser.common.base

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * Sets the binding's root as the content view, then runs onActivityCreated and observeLiveBus;
 * the back key goes to backPressed.
 */
abstract class ZeroBrowserBaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    /**
     * Read inside onCreate, so an implementation must be ready then, e.g. a lazy inflate from
     * layoutInflater.
     */
    abstract val binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered with this activity as lifecycle owner and always enabled, so the back key
        // reaches backPressed instead of the default handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
        onActivityCreated(savedInstanceState)
        observeLiveBus()
    }

    open fun onActivityCreated(savedInstanceState: Bundle?) {
    }

    open fun observeLiveBus() {
    }

    open fun backPressed() {
        // The default ends the screen; subclasses override it to handle back first.
        finish()
    }
}
