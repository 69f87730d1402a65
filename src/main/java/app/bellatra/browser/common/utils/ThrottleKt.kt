/*
 * Builds a Throttle with duration 200 and both leading and trailing set.
 */
package app.bellatra.browser.common.utils

internal fun <T> throttle(action: () -> T): Throttle<T> {
    return Throttle(200L, leading = true, trailing = true, action = action)
}
