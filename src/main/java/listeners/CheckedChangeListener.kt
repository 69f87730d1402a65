package listeners

import android.widget.CompoundButton
import app.bellatra.browser.main.common.database.entities.BrowsingHistory

/**
 * Keeps a history row's check mark in its item, so select-all and delete see it.
 */
class CheckedChangeListener(private val item: BrowsingHistory) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.isChecked = isChecked
    }
}
