/*
 * Binds browsing history entries into a single-layout row showing title, url, visit time, favicon
 * and the same add or delete button that bookmark rows use.
 */
package app.bellatra.browser.main.main.webnav

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import app.bellatra.browser.common.utils.FaviconModel
import app.bellatra.browser.common.utils.FaviconUtils
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WebNavBrowserHistoryAdapter : BaseQuickAdapter<BrowsingHistory, BaseViewHolder>(
    R.layout.zero_browser_web_nav_browser_history_item) {
    override fun convert(holder: BaseViewHolder, item: BrowsingHistory) {
        holder.getView<TextView>(R.id.history_title).text = item.title
        holder.getView<TextView>(R.id.history_url).text = item.url

        // Only hour and minute are shown, so visits on different days look alike; Date reads
        // visitTime as epoch milliseconds, so a visit at 09:07 local time prints 09:07.
        holder.getView<TextView>(R.id.history_time).text = SimpleDateFormat(
            "HH:mm",
            Locale.getDefault()
        ).run {
            format(Date(item.visitTime))
        }

        // browser history favicon
        (FaviconUtils.toValidUri(Uri.parse(item.url))?.let {
            FaviconModel.loadCachedFavicon(context.applicationContext, it)
        } ?: kotlin.run {
            FaviconModel.createLetterIcon(item.title)
        }).let {
            holder.getView<ImageView>(R.id.history_icon).setImageBitmap(it)
        }

        //variable button operation
        holder.getView<ImageView>(R.id.history_add_web_nav).run {
            // Membership is read at bind time and captured in the listener along with the entry,
            // which passes 1 where bookmark rows pass 0.
            val isContains=WebNavManager.containsUrl(item.url)
            if (isContains) {
                this.setImageResource(R.drawable.zero_browser_common_delete_1)
            } else {
                this.setImageResource(R.drawable.zero_browser_common_add_1)
            }
            this.setOnClickListener(WebNavItemClickListener(isContains,item, 1))
        }
    }
}
