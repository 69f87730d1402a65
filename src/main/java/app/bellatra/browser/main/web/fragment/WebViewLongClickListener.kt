/*
 * Routes long clicks from four unrelated views through one listener class, with kind choosing the
 * branch. The untyped first and second arguments are cast to the types that branch expects, so a
 * mismatched pair throws ClassCastException. Kind 0 returns the web fragment handler's result.
 * Kind 1 calls the chapter list handler. Kind 2 forwards to the item binder for the holder's view
 * type. Any other kind calls the provider multi-adapter.
 */
package app.bellatra.browser.main.web.fragment

import android.view.View
import android.webkit.WebView
import app.bellatra.browser.common.base.adapter.ItemViewHolder
import app.bellatra.browser.novel.ui.book.toc.ChapterListAdapter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WebViewLongClickListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                return ZeroBrowserWebFragment.onWebViewLongClick(
                    first as WebView,
                    second as ZeroBrowserWebFragment,
                    v
                )
            }

            1 -> {
                ChapterListAdapter.onItemLongClick(
                    first as ChapterListAdapter,
                    second as ItemViewHolder
                )
                // The chapter list handler returns nothing, so the click is always consumed here.
                return true
            }

            2 -> {
                val holder = first as BaseViewHolder
                val adapter = second as BaseBinderAdapter
                // A position of -1 means the holder has no adapter position, for example after
                // removal, so the click is not consumed.
                if (holder.bindingAdapterPosition != -1) {
                    // Subtracting the headers turns the adapter position into a data index:
                    // position 3 with one header gives data index 2.
                    val position = holder.bindingAdapterPosition - adapter.headerLayoutCount
                    return adapter.getItemBinder(holder.itemViewType)
                        .onLongClick(holder, v, adapter.data[position], position)
                }
                return false
            }

            else -> {
                BaseProviderMultiAdapter.y(
                    first as BaseViewHolder,
                    second as BaseProviderMultiAdapter,
                    v
                )
                // This branch never consumes the click.
                return false
            }
        }
    }
}
