/*
 * Builds the auto-read dialog's view binding from a fragment's root view. requireView throws if
 * that view has not been created yet.
 */
package app.bellatra.browser.main.read.dialog

import androidx.fragment.app.Fragment

import app.bellatra.browser.databinding.DialogAutoReadBinding

class BindAutoReadDialog : Function1<Fragment, DialogAutoReadBinding> {

    override fun invoke(fragment: Fragment): DialogAutoReadBinding {
        return DialogAutoReadBinding.bind(fragment.requireView())
    }
}
