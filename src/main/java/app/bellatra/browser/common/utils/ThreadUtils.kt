/*
 * Hands out RxJava schedulers for the main thread, for the shared IO pool, or for a fresh single
 * thread.
 */
package app.bellatra.browser.common.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

object ThreadUtils {

    /**
     * Each call creates a new executor, so each scheduler gets its own thread.
     */
    fun newSingleThreadScheduler(): Scheduler = Executors.newSingleThreadExecutor().run(Schedulers::from)

    fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

    fun ioScheduler(): Scheduler = Schedulers.io()
}
