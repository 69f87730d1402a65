/*
 * Receives each drag step as from and to adapter positions from ItemDragHelperCallback.onMove.
 */
package app.bellatra.browser.main.main.webnav

/**
 * 控制 itemTouchHelper移动状态的回调
 */
interface OnItemMoveListener {

  fun onItemMove(fromPosition: Int, toPosition: Int)
}
