package app.bellatra.browser.common.base

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel

/**
 * Gets the back key through onBackPressed while its view exists.
 */
abstract class ZeroBrowserBackFragment<VM : ViewModel>(@LayoutRes layoutId: Int) :
    VMBaseFragment<VM>(layoutId) {

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback goes away with the view and is added again
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * By default the key goes on to whatever handled it before this fragment.
     */
    open fun onBackPressed() {
        // Disabled during the dispatch so that the call does not return to this callback and loop.
        backCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }
}
