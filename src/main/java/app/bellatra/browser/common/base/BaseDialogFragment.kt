/*
 * Base dialog whose layout is given to the constructor. Subclasses do their view setup in
 * onFragmentCreated, which runs once the view exists.
 */
package app.bellatra.browser.common.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    /** Docks the dialog at the bottom, full width and as tall as its content. */
    protected fun dockAtBottom() {
        // dialog or its window is null before the dialog is created or when the fragment is not
        // shown as a dialog; the call then changes nothing.
        dialog?.window?.let {
            val attr = it.attributes
            attr.gravity = Gravity.BOTTOM
            // The edited attributes are assigned back so that the window applies the new gravity.
            it.attributes = attr
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
