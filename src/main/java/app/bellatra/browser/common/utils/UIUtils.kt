/*
 * Converts dp to whole pixels using the system display density.
 */
package app.bellatra.browser.common.utils

import android.content.res.Resources

object UIUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        // Adding 0.5 rounds to nearest: 3 dp at density 2.75 gives 8.25 + 0.5, which becomes 8.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
