/*
 * Pairs a tab title with the fragment shown on that page.
 */
package app.bellatra.browser.main.read.data

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
data class FragmentTab(
    var categoryName: String,
    var fragment: Fragment
)
