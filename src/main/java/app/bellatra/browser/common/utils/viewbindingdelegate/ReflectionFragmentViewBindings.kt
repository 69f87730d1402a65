/*
 * Offers the fragment-based view binding delegate as a function on a singleton object that takes
 * the fragment as an argument rather than as a receiver.
 */
package app.bellatra.browser.common.utils.viewbindingdelegate

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty

object ReflectionFragmentViewBindings {

    /**
     * Same as Fragment.viewBindingFragment with a (Fragment) -> VB binder.
     */
    fun <VB : ViewBinding> fragmentViewBinding(
        fragment: Fragment,
        viewBinder: (Fragment) -> VB
    ): ReadOnlyProperty<Fragment, VB> = fragment.viewBindingFragment(viewBinder)
}
