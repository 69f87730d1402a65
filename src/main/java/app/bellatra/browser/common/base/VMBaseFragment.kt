/*
 * Adds only a view-model type parameter to BaseFragment.
 */
package app.bellatra.browser.common.base

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel

abstract class VMBaseFragment<VM : ViewModel>(@LayoutRes layoutId: Int) : BaseFragment(layoutId)
