/*
 * Dispatches a click to one of three handlers chosen by a fixed integer code. It casts the untyped
 * owner, target and extra to the types that branch expects.
 */
package app.bellatra.browser.main.download.adapter

import android.view.View
import android.view.ViewGroup
import app.bellatra.browser.common.base.adapter.ItemViewHolder
import app.bellatra.browser.common.lib.download.model.DownloadWrapper
import app.bellatra.browser.databinding.ItemReadStyleBinding
import app.bellatra.browser.main.main.webnav.DragShakeItemHolder
import app.bellatra.browser.main.main.webnav.DragShakeRecyclerViewAdapter
import app.bellatra.browser.main.read.dialog.ReadStyleDialog
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemActionClickListener(
    private val owner: Any,
    private val action: Int,
    private val target: Any,
    private val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // Code 0 expects the download adapter, its view holder and the clicked download; any
            // other types throw ClassCastException.
            0 -> (owner as ZeroBrowserDownloadAdapter).showMoreMenu(target as BaseViewHolder, extra as DownloadWrapper)
            // Code 1 passes extra as the parent ViewGroup, target as the item holder and owner as
            // the adapter, in that order.
            1 -> DragShakeRecyclerViewAdapter.removeItemWithAnimation(
                extra as ViewGroup, target as DragShakeItemHolder, owner as DragShakeRecyclerViewAdapter
            )

            else -> if ((owner as ItemReadStyleBinding).styleImage.isChecked()) {
                // Every other code lands here. The style is selected only while its image is
                // checked, using the holder's layout position read at click time.
                ReadStyleDialog.selectStyle(target as ReadStyleDialog, (extra as ItemViewHolder).layoutPosition)
            }
        }
    }
}
