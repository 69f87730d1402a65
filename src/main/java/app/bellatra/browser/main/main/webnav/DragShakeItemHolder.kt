package app.bellatra.browser.main.main.webnav

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.bellatra.browser.xm.R

/**
 * Holder for a navigation tile (view type 1); removeIcon is the cross shown in edit mode.
 */
class DragShakeItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val iconView: ImageView
  val title: TextView
  val removeIcon: ImageView

  /**
   * Looked up once per holder, so binding reuses the views; the tile layout must contain all three
   * ids.
   */
  init {
    iconView = itemView.findViewById(R.id.web_navigation_item_icon)
    title = itemView.findViewById(R.id.web_navigation_item_title)
    removeIcon = itemView.findViewById(R.id.web_navigation_right_top_icon)
  }
}
