/*
 * Keeps permission requests on a stack and runs them one at a time by posting a shared dispatcher
 * to the main thread. enqueue puts a request on top, or moves it there if already present, and
 * pops it at once unless the current request began at most 5000 ms ago. Loading the companion
 * registers a new manager as RequestPlugins' result callback. Each outcome callback clears the
 * current request and pops the next one, so the most recently added waiting request runs first.
 */
package app.bellatra.browser.common.lib.permission

import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.Stack

/**
 * 请求权限管理类
 */
class RequestManager : OnPermissionsResultCallback {

    companion object {
        private var requestStack: Stack<Request?>? = null
        private var currentRequest: Request? = null
        private val mainHandler = Handler(Looper.getMainLooper())
        private val dispatcher = Dispatcher()


        fun cancelCurrent() {
            currentRequest?.stop()
        }

        /**
         * enqueue
         * 如果堆栈中存在相同的请求，替换当前请求到队尾
         *
         * @param request 请求
         */
        fun enqueue(request: Request?) {
            if (request == null) {
                return
            }
            if (requestStack == null) {
                requestStack = Stack()
            }
            requestStack?.apply {
                val distance = indexOf(request)
                if (distance >= 0) {
                    val lastIndex = size - 1
                    if (distance != lastIndex) {
                        // swap exchanges two slots instead of shifting the others, so the former
                        // top takes the old slot. For example, with [A, B, C], enqueueing A gives
                        // [C, B, A].
                        Collections.swap(this, distance, lastIndex)
                    }
                } else {
                    push(request)
                }
                if (!empty()) {
                    var flag = true
                    currentRequest?.run {
                        //当前请求开始后5s内不取出新的请求
                        if (System.currentTimeMillis() - getRequestTime() <= 5000) {
                            flag = false
                        }
                    }
                    if (flag) {
                        currentRequest = pop()
                        mainHandler.post(dispatcher)
                    }
                }
            }
        }

        private fun processNext() {
            // If the stack is empty, currentRequest stays null, so the next enqueue pops its
            // request immediately without the 5000 ms wait.
            currentRequest?.clear()
            currentRequest = null
            requestStack?.run {
                currentRequest = if (!requestStack!!.empty()) pop() else null
                if (currentRequest != null) {
                    mainHandler.post(dispatcher)
                }
            }
        }

        init {
            RequestPlugins.registerManager(RequestManager())
        }
    }

    override fun onAllGranted() {
        processNext()
    }

    override fun onError(e: Exception?) {
        processNext()
    }

    override fun onDenied() {
        processNext()
    }
}
