/*
 * Binds bookmarks into a list with two row types: type 1 rows show a title, URL and icon, and type
 * 2 rows show a folder title. Every row also has a check box that writes its state back into the
 * bookmark and is visible only while editMode is true.
 */
package app.bellatra.browser.main.bookmark.adapter

import android.net.Uri
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.bellatra.browser.common.utils.FaviconModel
import app.bellatra.browser.common.utils.FaviconUtils
import app.bellatra.browser.common.utils.gone
import app.bellatra.browser.common.utils.visible
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ZeroBrowserBookmarkMultiAdapter :
    BaseMultiItemQuickAdapter<BrowsingBookmark, BaseViewHolder>() {

    init {
        // Item type 1 is a bookmark, item type 2 is a folder
        addItemType(2, R.layout.zero_browser_bookmark_folder_item)
        addItemType(1, R.layout.zero_browser_bookmark_item)
    }

    /**
     * Read on each bind, so rows already on screen keep their check box visibility until they are
     * bound again.
     */
    var editMode = false

    override fun convert(holder: BaseViewHolder, item: BrowsingBookmark) {
        when (holder.itemViewType) {
            1 -> {
                holder.getView<TextView>(R.id.bookmark_title).text = item.title
                holder.getView<TextView>(R.id.bookmark_url).text = item.url
                val bookmarkUri = FaviconUtils.toValidUri(Uri.parse(item.url))
                // Falls back to a letter icon built from the title when the URL gives no valid Uri
                // or no cached favicon is found.
                val favicon =
                    bookmarkUri?.let { FaviconModel.loadCachedFavicon(context.applicationContext, it) }
                        ?: FaviconModel.createLetterIcon(item.title)
                holder.getView<ImageView>(R.id.bookmark_icon).setImageBitmap(favicon)
            }
            2 -> {
                holder.getView<TextView>(R.id.bookmark_folder_title).text = item.title
            }
        }

        // The listener is replaced before isChecked is set, so a recycled holder's old listener
        // cannot write this value into the previously bound item.
        holder.getView<CheckBox>(R.id.bookmark_check_box).let { view ->
            view.setOnCheckedChangeListener { _, isChecked ->
                item.isChecked = isChecked
            }
            view.isChecked = item.isChecked
            if (editMode) view.visible() else view.gone()
        }
    }

}
