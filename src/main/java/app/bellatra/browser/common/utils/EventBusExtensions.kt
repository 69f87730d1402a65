package app.bellatra.browser.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Observes the LiveEventBus event named key while this owner is alive.
 */
inline fun <reified T : Any> LifecycleOwner.observeEvent(key: String, noinline observer: (T) -> Unit) {
    // javaObjectType turns Int into Integer, so primitive payload types match the boxed values the
    // bus carries.
    LiveEventBus.get(key, T::class.javaObjectType).observe(this, Observer(observer))
}

/**
 * Like observeEvent, and also gets the last value posted before this call.
 */
inline fun <reified T : Any> LifecycleOwner.observeEventSticky(key: String, noinline observer: (T) -> Unit) {
    LiveEventBus.get(key, T::class.javaObjectType).observeSticky(this, Observer(observer))
}
