package app.bellatra.browser.main.common.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores an enum constant by its name under the property's own name as the key. A stored name that
 * no constant has any more reads as the default.
 */
class EnumPreference<T : Enum<T>>(
    private val defaultValue: T,
    private val preferences: SharedPreferences
) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // The key is the property's name, so renaming the property leaves the old value unread.
        val name = preferences.getString(property.name, null) ?: return defaultValue
        // declaringJavaClass gives the enum class even for constants with bodies, whose javaClass
        // is a subclass.
        return defaultValue.declaringJavaClass.enumConstants?.firstOrNull { it.name == name } ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        preferences.edit().putString(property.name, value.name).apply()
    }
}
