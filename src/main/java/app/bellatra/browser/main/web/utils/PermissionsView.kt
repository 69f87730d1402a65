/*
 * Host-side permission requests for web content, answered asynchronously through a Boolean
 * callback.
 */
package app.bellatra.browser.main.web.utils

interface PermissionsView {
    fun requestResources(origin:String,permissions: Array<String>, callback: (Boolean) -> Unit)
    fun requestPermissions(permissions: Set<String>,callback: (Boolean) -> Unit)
}
