/*
 * Holds the icon and title views of the add-entry cell, found once in the constructor.
 * DragShakeRecyclerViewAdapter creates it for view type 2 and binds no data into it.
 */
package app.bellatra.browser.main.main.webnav

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.bellatra.browser.xm.R

class WebNavAddItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val iconView: ImageView
  val title: TextView

  init {
    iconView = itemView.findViewById(R.id.web_navigation_item_icon)
    title = itemView.findViewById(R.id.web_navigation_item_title)
  }
}
