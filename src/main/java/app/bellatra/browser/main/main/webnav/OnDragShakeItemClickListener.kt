/*
 * Receives the WebNavigation entry tapped in DragShakeRecyclerViewAdapter, including the add
 * entry.
 */
package app.bellatra.browser.main.main.webnav

import app.bellatra.browser.main.common.database.entities.WebNavigation

interface OnDragShakeItemClickListener {

  fun onItemClick(item: WebNavigation)
}
