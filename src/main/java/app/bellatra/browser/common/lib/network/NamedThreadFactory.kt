/*
 * Makes threads that all share the one given name, are non-daemon, and send uncaught exceptions to
 * OkhttpUncaughtExceptionHandler.
 */
package app.bellatra.browser.common.lib.network

import app.bellatra.browser.novel.help.http.OkhttpUncaughtExceptionHandler
import java.util.concurrent.ThreadFactory

/**
 * 自定义线程工厂，用于创建指定名称的线程和添加异常处理器
 */
class NamedThreadFactory(val threadName:String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, threadName).apply {
            isDaemon = false
            setUncaughtExceptionHandler(OkhttpUncaughtExceptionHandler)
        }
    }
}
