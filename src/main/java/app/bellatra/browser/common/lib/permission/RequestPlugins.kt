/*
 * Holds two process-wide callbacks in volatile fields so every thread sees the latest value.
 * Callers set the request callback, while the result callback is set only through registerManager.
 * Each setter replaces the previous value, and each getter returns null until its field is set.
 */
package app.bellatra.browser.common.lib.permission

abstract class RequestPlugins private constructor() {

    companion object{
        @Volatile
        private var requestCallback: OnRequestPermissionsResultCallback? = null
        @Volatile
        private var resultCallback: OnPermissionsResultCallback? = null

        /**
         * 发生在PermissionActivity生命周期结束的位置
         */
        fun getRequestCallback(): OnRequestPermissionsResultCallback? {
            return requestCallback
        }

        fun getResultCallback(): OnPermissionsResultCallback? {
            return resultCallback
        }


        fun registerManager(manager: RequestManager) {
            resultCallback = manager
        }

        fun setRequestCallback(callback: OnRequestPermissionsResultCallback) {
            requestCallback = callback
        }
    }



}
