/*
 * Reads strings and preferences. getString uses the application context, and both preference
 * getters read the same package-named default preference file.
 */
package app.bellatra.browser.common.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.StringRes

import splitties.init.appCtx

/**
 * Works without an activity because it uses the application context.
 */
fun getString(@StringRes id: Int): String = appCtx.getString(id)

/**
 * The app's default preference file.
 */
val Context.defaultSharedPreferences: SharedPreferences
    get() = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)

/**
 * A missing key gives default.
 */
fun Context.getPrefBoolean(key: String, default: Boolean = false): Boolean =
    defaultSharedPreferences.getBoolean(key, default)

fun Context.getPrefString(key: String, default: String? = null): String? =
    defaultSharedPreferences.getString(key, default)
