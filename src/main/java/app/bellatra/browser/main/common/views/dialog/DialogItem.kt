package app.bellatra.browser.main.common.views.dialog

import androidx.annotation.StringRes

/**
 * One row of a list dialog, or one button of a two-button dialog: its label (the string resource,
 * or the plain text when textRes is 0), whether it shows as the current choice, and what a tap
 * does.
 */
class DialogItem(
    @StringRes val textRes: Int = 0,
    val text: String? = null,
    val isSelected: Boolean = false,
    val isVisible: Boolean = true,
    private val action: () -> Unit
) {

    /**
     * Only runs the given action; it does not hide or dismiss anything itself.
     */
    fun performAction() {
        action()
    }
}
