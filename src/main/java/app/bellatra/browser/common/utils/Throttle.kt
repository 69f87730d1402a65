/*
 * Debounce that receives the same duration for both of its timing arguments.
 */
package app.bellatra.browser.common.utils

class Throttle<T>(duration: Long, leading: Boolean, trailing: Boolean, action: () -> T) :
    Debounce<T>(duration, duration, leading, trailing, action)
