package app.bellatra.browser.common.utils.viewbindingdelegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and keeps the binding until that view is destroyed; the
 * next view gets a new binding.
 */
class FragmentViewBindingProperty<F : Fragment, VB : ViewBinding>(
    private val viewBinder: (F) -> VB
) : ReadOnlyProperty<F, VB> {

    private var binding: VB? = null

    override fun getValue(thisRef: F, property: KProperty<*>): VB {
        // The binding of the current view is reused until onDestroy clears it.
        binding?.let { return it }
        val viewLifecycle = thisRef.viewLifecycleOwner.lifecycle
        val viewBinding = viewBinder(thisRef)
        // Read during or after view destruction, the binding is returned but not kept, so it never
        // outlives its view.
        if (viewLifecycle.currentState != Lifecycle.State.DESTROYED) {
            viewLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            binding = viewBinding
        }
        return viewBinding
    }
}
