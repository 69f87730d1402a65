package app.bellatra.browser.main.search.engine

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * An engine's icon, its display name and the address the URL-encoded keyword is appended to.
 */
open class BaseSearchEngine(
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    private val searchUrl: String
) {
    // Settings shows the engine under its name.
    val titleRes: Int get() = nameRes

    /**
     * These getters return the same values as the properties.
     */
    fun nameRes(): Int = nameRes

    fun getIconResId(): Int = iconRes

    /**
     * The search screen appends "%s" to this value to build its template.
     */
    fun searchUrl(): String = searchUrl
}
