package app.bellatra.browser.common.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * One Gson for the whole app, made on first use.
 */
private val gsonInstance by lazy { Gson() }

fun getGson(): Gson = gsonInstance

/**
 * A JSON array of T; a failure (no array, wrong items) is the Result's exception.
 */
inline fun <reified T> String.fromJsonArray(): Result<List<T>> {
    return runCatching {
        // Empty input makes Gson return null, which the throw below turns into a failed Result.
        getGson().fromJson<List<T>>(
            this,
            TypeToken.getParameterized(List::class.java, T::class.java).type
        ) ?: throw JsonParseException("no JSON array")
    }
}
