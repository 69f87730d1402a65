/*
 * Declares a one-method callback, so a Kotlin lambda can implement it.
 */
package app.bellatra.browser.common.lib.permission

/**
 * 权限被授予时的回调
 */
fun interface OnPermissionsGrantedCallback {
    fun onGranted()
}
