/*
 * Extension helpers that wire a settings row's clicks and a switch's checked state to plain
 * callbacks.
 */
package app.bellatra.browser.main.settings.utils

import android.app.Activity
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat

/**
 * Replaces any earlier click listener on the row.
 */
fun Activity.setClickAction(layout: LinearLayout, onClick: () -> Unit) {
    layout.setOnClickListener { onClick.invoke() }
}

fun Activity.bindSwitch(checked: Boolean, switch: SwitchCompat, onCheckChange: (Boolean) -> Unit) {
    // The state is set before the listener is attached, so this initial value never reaches
    // onCheckChange; only later toggles call it.
    switch.isChecked = checked
    switch.setOnCheckedChangeListener { _, isChecked -> onCheckChange.invoke(isChecked) }
}

// The form some screens call, with the activity passed first.
@JvmName("bindSwitchOf")
fun bindSwitch(activity: Activity, checked: Boolean, switch: SwitchCompat, onCheckChange: (Boolean) -> Unit) =
    activity.bindSwitch(checked, switch, onCheckChange)
