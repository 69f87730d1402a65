package app.bellatra.browser.common.base

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * preFragment and nextFragment link the pages that FragmentController shows one after another.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    var preFragment: BaseFragment? = null
    var nextFragment: BaseFragment? = null

    /**
     * Subclasses set up views in onFragmentCreated instead of overriding this, which keeps the
     * order below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
        // After onFragmentCreated, so the handlers find the views and adapters set up.
        observeLiveBus()
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    /**
     * Empty by default. Override it to subscribe to events.
     */
    open fun observeLiveBus() {
    }
}
