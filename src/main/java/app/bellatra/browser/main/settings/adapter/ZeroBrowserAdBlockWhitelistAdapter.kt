/*
 * Binds whitelisted strings to list rows, putting each string unchanged into the row's text view.
 * The adapter is created with a null list, so it starts empty until data is supplied.
 */
package app.bellatra.browser.main.settings.adapter

import android.widget.TextView
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ZeroBrowserAdBlockWhitelistAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.zero_browser_ad_block_whitelist_item,
        null
    ) {
    override fun convert(holder: BaseViewHolder, url: String) {
        val contentView = holder.getView<TextView>(R.id.zero_browser_ad_block_whitelist_item_text)
        contentView.text = url
    }
}
