// Stand-in for xDialog's com.cl.xdialog.list.XListDialog, which no registry serves: a dialog that
// shows the app's list dialog layout (zero_browser_dialog_list: a title and a RecyclerView) with
// the rows of the adapter it is given, and hands a tapped row's item to the item click listener.
package com.cl.xdialog.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cl.xdialog.XDialog
import com.cl.xdialog.base.BindViewHolder
import com.cl.xdialog.base.XBaseAdapter
import com.cl.xdialog.listener.OnAdapterItemClickListener
import com.cl.xdialog.listener.OnBindViewListener

class XListDialog : XDialog() {

    internal var layoutManager: RecyclerView.LayoutManager? = null
    internal var adapter: XBaseAdapter<*>? = null
    internal var itemClickListener: OnAdapterItemClickListener<*>? = null

    // The builder is given no layout: the list layout is the app's own, found by its name.
    override fun layoutId(): Int =
        resources.getIdentifier(LIST_LAYOUT, "layout", requireContext().packageName)

    @Suppress("UNCHECKED_CAST")
    override fun bindView(holder: BindViewHolder) {
        super.bindView(holder)
        val list = findList(holder.itemView) ?: return
        list.layoutManager = layoutManager ?: LinearLayoutManager(requireContext())
        val rows = adapter as XBaseAdapter<Any?>? ?: return
        val listener = itemClickListener as OnAdapterItemClickListener<Any?>?
        rows.dialog = this
        rows.onItemClick = { item -> listener?.onItemClick(item, this) }
        list.adapter = rows
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findList(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private val dialog = XListDialog()

        fun setGravity(gravity: Int): Builder {
            dialog.gravity = gravity
            return this
        }

        /** Width as a share of the screen width, e.g. 0.8f. */
        fun setScreenWidthAspect(context: Context, widthAspect: Float): Builder {
            dialog.width = (context.resources.displayMetrics.widthPixels * widthAspect).toInt()
            return this
        }

        fun setLayoutManager(layoutManager: RecyclerView.LayoutManager): Builder {
            dialog.layoutManager = layoutManager
            return this
        }

        fun setOnBindViewListener(listener: OnBindViewListener): Builder {
            dialog.bindViewListener = listener
            return this
        }

        fun <T> setAdapter(adapter: XBaseAdapter<T>): Builder {
            dialog.adapter = adapter
            return this
        }

        fun <T> setOnAdapterItemClickListener(listener: OnAdapterItemClickListener<T>): Builder {
            dialog.itemClickListener = listener
            return this
        }

        fun create(): XListDialog {
            dialog.manager = fragmentManager
            dialog.built = true
            return dialog
        }
    }

    companion object {
        private const val LIST_LAYOUT = "zero_browser_dialog_list"
    }
}
