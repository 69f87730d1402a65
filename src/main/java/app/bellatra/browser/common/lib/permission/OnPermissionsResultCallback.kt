/*
 * Reports how a permission request ended: all granted, error, or denied.
 */
package app.bellatra.browser.common.lib.permission

interface OnPermissionsResultCallback {
    fun onAllGranted()
    fun onError(e: Exception?)
    fun onDenied()
}
