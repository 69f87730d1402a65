// Stand-in for xDialog's com.cl.xdialog.base.BindViewHolder, which no registry serves: gives the
// app's bind and click callbacks the views of a dialog (or of one list row) and the dialog itself.
package com.cl.xdialog.base

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.cl.xdialog.XDialog

class BindViewHolder(view: View, private val dialog: XDialog?) : RecyclerView.ViewHolder(view) {

    fun <T : View> getView(@IdRes id: Int): T? = itemView.findViewById(id)

    /** The dialog these views belong to. */
    fun getDialog(): XDialog? = dialog
}
