package app.bellatra.browser.main.common.database.entities.gm.convert

import androidx.room.TypeConverter
import org.json.JSONArray

/**
 * Stores a list of strings in one TEXT column as a JSON array. NULL or empty text reads as an
 * empty list.
 */
class StringListConverter {

    @TypeConverter
    fun listToString(list: List<String>): String = JSONArray(list).toString()

    @TypeConverter
    fun stringToList(value: String?): List<String> {
        if (value.isNullOrEmpty()) return emptyList()
        // Text that is not a JSON array throws JSONException rather than reading as empty.
        val array = JSONArray(value)
        return List(array.length()) { array.getString(it) }
    }
}
