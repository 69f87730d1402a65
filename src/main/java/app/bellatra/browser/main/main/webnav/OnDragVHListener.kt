/*
 * Hooks a view holder implements to hear from ItemDragHelperCallback when its drag starts and
 * finishes.
 */
package app.bellatra.browser.main.main.webnav

/**
 * 控制 itemTouchHelper拖动状态的回调
 */

interface OnDragVHListener {

    fun onDragFinished()

    fun onDragStarted()
}
