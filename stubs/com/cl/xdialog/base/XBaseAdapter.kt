// Stand-in for xDialog's com.cl.xdialog.base.XBaseAdapter, which no registry serves: the rows of a
// list dialog, one inflated [layoutRes] per item, filled by the app's onBind(holder, item).
package com.cl.xdialog.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cl.xdialog.XDialog

abstract class XBaseAdapter<T>(@LayoutRes private val layoutRes: Int, private val data: List<T>) :
    RecyclerView.Adapter<BindViewHolder>() {

    internal var dialog: XDialog? = null
    internal var onItemClick: ((T) -> Unit)? = null

    /** Fills one row's views for [item]. */
    abstract fun onBind(holder: BindViewHolder?, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return BindViewHolder(view, dialog)
    }

    override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
        val item = data[position]
        onBind(holder, item)
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = data.size
}
