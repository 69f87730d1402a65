/*
 * Declares an empty interface; implementers take on no methods.
 */
package app.bellatra.browser.common.lib.permission

interface OnPermissionsDeniedCallback
