/*
 * Formats timestamps for display. A date from today or yesterday becomes a string resource, and
 * any older date becomes yyyy-MM-dd in the default locale.
 */
package app.bellatra.browser.common.utils

import app.bellatra.browser.xm.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    /**
     * Built on the first getDateFormat call and then shared; this pattern uses the default locale.
     */
    private val dateFormatLazy = lazy { SimpleDateFormat("yyyy/MM/dd HH:mm") }

    fun formatDisplayDate(timeMillis: Long): String {
        val date = Date(timeMillis)
        val today = Date()

        val calendar = Calendar.getInstance()
        calendar.time = today
        // Subtracting a day also rolls the year, so on 1 January yesterday is 31 December of the
        // previous year.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = calendar.time

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return when {
            isSameDay(date, today) -> getString(R.string.zero_browser_history_item_today)
            isSameDay(date, yesterday) -> getString(R.string.zero_browser_history_item_yesterday)
            else -> dateFormat.format(date)
        }
    }


    fun getDateFormat() = dateFormatLazy.value

    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = date1
        val cal2 = Calendar.getInstance()
        cal2.time = date2

        // Both calendars use the default time zone, and year plus day of year together identify
        // exactly one calendar day.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    const val DEFAULT_FLAGS = 0
}
