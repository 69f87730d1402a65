/*
 * Builder collects permissions and a granted callback into a single Request, and start passes that
 * Request to RequestManager's queue. Each start wraps the same Request in a new PermissionsCompat,
 * so calling start twice enqueues the same Request object again rather than a copy.
 */
package app.bellatra.browser.common.lib.permission

class PermissionsCompat {
    class Builder {
        private val request = Request()

        fun permissions(vararg permissions: String) {
            request.addPermissions(*permissions)
        }

        fun onGranted(callback: () -> Unit) {
            request.setOnGrantedCallback(object : OnPermissionsGrantedCallback {
                override fun onGranted() {
                    callback()
                }
            })
        }

        fun cancel() {
            request.cancel()
        }

        fun start() {
            val compat = PermissionsCompat()
            compat.setRequest(request)
            compat.enqueue()
        }
    }
    private var request: Request? = null

    private fun setRequest(request: Request?) {
        this.request = request
    }

    fun enqueue() {
        RequestManager.enqueue(request)
    }
}
