/*
 * Four extension functions build ReadWriteProperty objects for Boolean, Int, Long and String
 * values, each bound to the receiving SharedPreferences and a key passed in by the caller. Reads
 * ask the receiver, with the given default as the fallback. Writes open an editor, put one value
 * and call apply, which updates memory at once and writes to disk in the background.
 */
package app.bellatra.browser.main.common.preference.delegates

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates over one SharedPreferences file: every read goes to the preferences and every
 * write is applied at once, so nothing is cached here.
 */
fun SharedPreferences.booleanPreference(key: String, defaultValue: Boolean): ReadWriteProperty<Any, Boolean> =
    object : ReadWriteProperty<Any, Boolean> {
        // The key argument is looked up, not property.name, so two properties given the same key
        // share one stored value.
        override fun getValue(thisRef: Any, property: KProperty<*>) = getBoolean(key, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            edit().putBoolean(key, value).apply()
        }
    }

fun SharedPreferences.intPreference(key: String, defaultValue: Int): ReadWriteProperty<Any, Int> =
    object : ReadWriteProperty<Any, Int> {
        // Reading a key that holds another type throws a ClassCastException instead of returning
        // the default, as the platform getters do.
        override fun getValue(thisRef: Any, property: KProperty<*>) = getInt(key, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            edit().putInt(key, value).apply()
        }
    }

fun SharedPreferences.longPreference(key: String, defaultValue: Long): ReadWriteProperty<Any, Long> =
    object : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = getLong(key, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
            edit().putLong(key, value).apply()
        }
    }

fun SharedPreferences.stringPreference(key: String, defaultValue: String): ReadWriteProperty<Any, String> =
    object : ReadWriteProperty<Any, String> {
        // getString is nullable in the platform API, so the elvis operator keeps the non-null
        // String contract of this delegate.
        override fun getValue(thisRef: Any, property: KProperty<*>) = getString(key, defaultValue) ?: defaultValue

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
            edit().putString(key, value).apply()
        }
    }
