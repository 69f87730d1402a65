/*
 * Receives the raw outcome of a permission prompt, or an error or denial.
 */
package app.bellatra.browser.common.lib.permission

interface OnRequestPermissionsResultCallback{
    fun onResult(permissions: Array<out String>?, result: IntArray)

    fun onError(e: Exception?)

    fun onDenied()
}
