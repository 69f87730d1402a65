package app.bellatra.browser.common.utils.viewbindingdelegate

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty

/**
 * The binding of this fragment's view, made by bind (usually XBinding::bind).
 */
fun <VB : ViewBinding> Fragment.viewBinding(bind: (View) -> VB): ReadOnlyProperty<Fragment, VB> {
    // requireView throws when the fragment has no view, so read this only while a view exists.
    return FragmentViewBindingProperty { fragment: Fragment -> bind(fragment.requireView()) }
}

/** Same as viewBinding. */
fun <VB : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> VB): ReadOnlyProperty<Fragment, VB> =
    viewBinding(bind)

/**
 * The binding made by viewBinder from the fragment itself.
 */
@JvmName("viewBindingFragmentOf")
fun <VB : ViewBinding> Fragment.viewBindingFragment(viewBinder: (Fragment) -> VB): ReadOnlyProperty<Fragment, VB> {
    return FragmentViewBindingProperty(viewBinder)
}
