/*
 * Pairs a tab tag with two resource ids, one for the selected state and one for the unselected
 * state, plus an optional ImageView.
 */
package app.bellatra.browser.main.model

import android.widget.ImageView
import androidx.annotation.Keep

@Keep
data class TabView(
    var tag: String = "",
    var selectResourceId: Int = 0,
    var unSelectResourceId: Int = 0,
    var iconView: ImageView? = null
)
