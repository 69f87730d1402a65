/*
 * Binds bookmark entries in two layouts: type 1 for bookmarks with title, url, icon and an add or
 * delete button, and type 2 for folders showing only a title. Each row's view type is taken from
 * the item itself, and the fragment's click handler relies on type 2 meaning folder.
 */
package app.bellatra.browser.main.main.webnav

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import app.bellatra.browser.common.utils.FaviconModel
import app.bellatra.browser.common.utils.FaviconUtils
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WebNavBookmarkMultiAdapter : BaseMultiItemQuickAdapter<BrowsingBookmark, BaseViewHolder>() {

    init {
        addItemType(1, R.layout.zero_browser_web_nav_bookmark_item)
        addItemType(2, R.layout.zero_browser_bookmark_folder_item)
    }

    override fun convert(holder: BaseViewHolder, item: BrowsingBookmark) {
        when(holder.itemViewType){

            1 -> {
                // bookmark row
                holder.getView<TextView>(R.id.bookmark_title).text = item.title
                holder.getView<TextView>(R.id.bookmark_url).text = item.url

                // bookmark favicon
                (FaviconUtils.toValidUri(Uri.parse(item.url))?.let {
                    FaviconModel.loadCachedFavicon(context.applicationContext, it)
                } ?: kotlin.run {
                    FaviconModel.createLetterIcon(item.title)
                }).let {
                    holder.getView<ImageView>(R.id.bookmark_icon).setImageBitmap(it)
                }


                //variable button operation
                holder.getView<ImageView>(R.id.bookmark_add_web_nav).run {
                    // The icon and the listener both use the membership read here, so a row only
                    // reflects a change once it is rebound, for example through the fragment's
                    // list refresh.
                    val isContains=WebNavManager.containsUrl(item.url)
                    if (isContains) {
                        this.setImageResource(R.drawable.zero_browser_common_delete_1)
                    } else {
                        this.setImageResource(R.drawable.zero_browser_common_add_1)
                   }
                    // The third argument is 0 here, while the history adapter passes 1.
                    this.setOnClickListener(WebNavItemClickListener(isContains,item, 0))
                }
            }

            2 -> {
                // folder row
                holder.getView<TextView>(R.id.bookmark_folder_title).text = item.title
            }

            else -> {
                // do nothing
            }

        }
    }
}
