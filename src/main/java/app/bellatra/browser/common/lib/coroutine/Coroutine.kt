/*
 * Each instance starts its work as soon as it is constructed, by launching on the main dispatcher
 * of the given scope and moving to context only for block. onSuccess, onError and onFinally only
 * set one volatile field each, so a later call replaces an earlier one of the same kind. launch is
 * async with the default scope and context.
 */
package app.bellatra.browser.common.lib.coroutine

import app.bellatra.browser.common.utils.LogUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

/**
 * Runs block in context (IO by default) and then the callbacks on the main thread, or in the
 * context given with each callback. The callbacks are set right after the start; they are read
 * only once block has finished.
 */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {

    companion object {

        /**
         * MainScope is a SupervisorJob on the main dispatcher, so one failing task does not cancel
         * the others. It is never cancelled, so work started without a scope runs as long as the
         * process.
         */
        private val defaultScope = MainScope()

        fun <T> async(
            scope: CoroutineScope = defaultScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> {
            return Coroutine(scope, context, block)
        }

        fun <T> launch(block: suspend CoroutineScope.() -> T): Coroutine<T> {
            return async(block = block)
        }
    }

    private class Callback<V>(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(V) -> Unit
    )

    @Volatile
    private var success: Callback<T>? = null

    @Volatile
    private var error: Callback<Throwable>? = null

    @Volatile
    private var finally: Callback<Unit>? = null

    init {
        // Dispatchers.Main posts the start, so when the object is built on the main thread, the
        // callbacks chained right after the constructor are set before the body runs.
        scope.launch(Dispatchers.Main) {
            try {
                val value = withContext(context) { block() }
                success?.let { dispatch(it, value) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // This also catches an exception thrown by the success callback, which then goes
                // to onError or to the log.
                val onError = error
                if (onError == null) {
                    LogUtils.error("Coroutine", e.stackTraceToString())
                } else {
                    dispatch(onError, e)
                }
            } finally {
                finally?.let { dispatch(it, Unit) }
            }
        }
    }

    /**
     * With no context of its own, a callback runs in the launching coroutine, which is on the main
     * thread.
     */
    private suspend fun <V> CoroutineScope.dispatch(callback: Callback<V>, value: V) {
        val context = callback.context
        if (context == null) {
            callback.block(this, value)
        } else {
            withContext(context) { callback.block(this, value) }
        }
    }

    fun onSuccess(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(T) -> Unit
    ): Coroutine<T> {
        success = Callback(context, block)
        return this
    }

    fun onError(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Unit
    ): Coroutine<T> {
        error = Callback(context, block)
        return this
    }

    fun onFinally(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Coroutine<T> {
        finally = Callback(context) { block() }
        return this
    }
}
