// Stand-in for xDialog's listeners (com.cl.xdialog.listener), which no registry serves: bind a
// dialog's views, react to a click on one of them, and react to a tap on a list dialog's item.
package com.cl.xdialog.listener

import android.view.View
import com.cl.xdialog.XDialog
import com.cl.xdialog.base.BindViewHolder

interface OnBindViewListener {
    /** Fills the dialog's views once its layout is inflated. */
    fun bindView(viewHolder: BindViewHolder)
}

interface OnViewClickListener {
    /** A view registered with the builder's click ids was tapped. */
    fun onViewClick(viewHolder: BindViewHolder?, view: View?, dialog: XDialog?)
}

interface OnAdapterItemClickListener<T> {
    /** The row showing [item] was tapped. */
    fun onItemClick(item: T, dialog: XDialog?)
}
