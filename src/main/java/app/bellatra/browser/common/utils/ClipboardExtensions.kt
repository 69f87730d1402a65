package app.bellatra.browser.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun ClipboardManager.copyToClipboard(text: String?) {
    // The label is null, and a null text is passed on as is.
    setPrimaryClip(ClipData.newPlainText(null, text))
}

/**
 * The text on the clipboard, trimmed: the link the user copied last, or null.
 */
fun Context.clipboardText(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
    val clip = clipboard.primaryClip ?: return null
    // An empty clip counts as no text.
    if (clip.itemCount == 0) return null
    // coerceToText turns URI and intent items into text too.
    return clip.getItemAt(0).coerceToText(this)?.toString()?.trim()
}
