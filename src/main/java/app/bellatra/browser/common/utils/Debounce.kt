package app.bellatra.browser.common.utils

import android.os.SystemClock

/**
 * Calls func at the start of a burst of calls (leading) and/or once the calls have paused for wait
 * ms (trailing); with maxWait >= 0, a steady stream of calls still runs func every maxWait ms.
 * The timer runs on the main thread.
 */
open class Debounce<T>(
    private val wait: Long = 0L,
    private val maxWait: Long = -1L,
    private val leading: Boolean = false,
    private val trailing: Boolean = true,
    private val func: () -> T
) {

    /**
     * lastInvokeTime starts at Long.MIN_VALUE / 2, so the first now - lastInvokeTime is huge yet
     * cannot overflow, as Long.MIN_VALUE would.
     */
    private var lastCallTime = 0L

    // Start of the current maxWait period: the last run of func.
    private var lastInvokeTime = Long.MIN_VALUE / 2
    private var timerActive = false
    private var pending = false
    private var result: T? = null

    /**
     * Only one timer is ever posted: schedule runs from invoke only while inactive, and otherwise
     * from the timer itself.
     */
    private val timerRunnable = Runnable { onTimer() }

    /**
     * Clears pending, so a later timer does not run func again for calls already covered.
     */
    private fun run(time: Long) {
        lastInvokeTime = time
        pending = false
        result = func()
    }

    private fun schedule(now: Long) {
        // With wait 300 and the last call 100 ms ago this gives 200. With maxWait 1000 and the
        // last run 900 ms ago it becomes 100.
        var delay = wait - (now - lastCallTime)
        if (maxWait >= 0) delay = minOf(delay, maxWait - (now - lastInvokeTime))
        // A negative delay, when a deadline has passed, posts at once.
        mainHandler.postDelayed(timerRunnable, maxOf(delay, 0L))
    }

    /**
     * Synchronised with invoke, which may be called off the main thread.
     */
    @Synchronized
    private fun onTimer() {
        val now = SystemClock.uptimeMillis()
        // No call for wait ms.
        if (now - lastCallTime >= wait) {
            // The calls have paused: the burst ends.
            timerActive = false
            if (trailing && pending) run(now)
            pending = false
            return
        }
        if (maxWait >= 0 && now - lastInvokeTime >= maxWait) {
            // With nothing pending, the period restarts without running func.
            if (trailing && pending) run(now) else lastInvokeTime = now
        }
        schedule(now)
    }

    @Synchronized
    operator fun invoke(): T? {
        val now = SystemClock.uptimeMillis()
        lastCallTime = now
        if (timerActive) {
            pending = true
        } else {
            timerActive = true
            // A new period starts unless func ran less than maxWait ago.
            val newPeriod = maxWait < 0 || now - lastInvokeTime >= maxWait
            if (newPeriod) lastInvokeTime = now
            // Without leading, the first call waits as pending for the trailing run.
            if (leading && newPeriod) run(now) else pending = true
            schedule(now)
        }
        // Returns the last result, possibly from an earlier run; null before func has ever run.
        return result
    }
}
