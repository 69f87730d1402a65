/*
 * A click listener that calls one of two static handlers of DragShakeRecyclerViewAdapter, chosen
 * by the action code.
 */
package app.bellatra.browser.common.base.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.bellatra.browser.main.main.webnav.DragShakeItemHolder
import app.bellatra.browser.main.main.webnav.DragShakeRecyclerViewAdapter
import app.bellatra.browser.main.main.webnav.WebNavAddItemHolder

/**
 * Action 2 is the "+" tile, action 3 a site tile.
 */
class AdapterActionClickListener(
    private val action: Int,
    private val adapter: DragShakeRecyclerViewAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The holder is cast to the type that belongs to the action. Any action other than 2 or 3
        // does nothing.
        when (action) {
            2 -> DragShakeRecyclerViewAdapter.onAddItemClick(adapter, holder as WebNavAddItemHolder)
            3 -> DragShakeRecyclerViewAdapter.handleItemClick(adapter, holder as DragShakeItemHolder)
        }
    }
}
