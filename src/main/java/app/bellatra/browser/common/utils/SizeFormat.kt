package app.bellatra.browser.common.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

private val sizeUnits = arrayOf("B", "KB", "MB", "GB", "TB")

/**
 * bytes in the largest unit of 1024 that keeps the number at 1 or more, with up to two decimals:
 * 1536 gives "1.5 KB". Zero or less (size not known yet) gives "0 B".
 */
fun formatSize(bytes: Long): String {
    if (bytes <= 0) return "0 B"
    var size = bytes.toDouble()
    var unit = 0
    // Stops at TB, so larger values stay in TB, such as "2048 TB".
    while (size >= 1024 && unit < sizeUnits.size - 1) {
        size /= 1024
        unit++
    }
    // Locale.US keeps a dot as the decimal sign; 1024 prints "1", not "1.00".
    val format = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US))
    return "${format.format(size)} ${sizeUnits[unit]}"
}
