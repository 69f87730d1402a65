/*
 * Binds each browsing-history record to a list row showing title, URL, icon, visit time and a
 * selection checkbox. The icon comes from the favicon cache when the URL yields a valid URI, and
 * otherwise is a letter icon built from the title. The checkbox's visibility follows an edit-mode
 * flag set through setEditMode.
 */
package app.bellatra.browser.main.history.adapter

import android.graphics.Bitmap
import android.net.Uri
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.bellatra.browser.common.utils.FaviconModel
import app.bellatra.browser.common.utils.FaviconUtils
import app.bellatra.browser.common.utils.hide
import app.bellatra.browser.common.utils.show
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listeners.CheckedChangeListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ZeroBrowserBrowserHistoryAdapter : BaseQuickAdapter<BrowsingHistory, BaseViewHolder>(
    R.layout.zero_browser_browser_history_item, null
) {


    private var editMode = false

    override fun convert(holder: BaseViewHolder, item: BrowsingHistory) {
        var favicon: Bitmap?
        holder.getView<TextView>(R.id.history_title).text = item.title
        holder.getView<TextView>(R.id.history_url).text = item.url
        favicon = FaviconUtils.toValidUri(Uri.parse(item.url))?.let {
            FaviconModel.loadCachedFavicon(context.applicationContext, it)
        }
        if (favicon == null) {
            favicon = FaviconModel.createLetterIcon(item.title)
        }
        holder.getView<ImageView>(R.id.history_icon).setImageBitmap(favicon)
        // Only hour and minute are shown, so a visit at 14:05 on any day renders as 14:05. A new
        // formatter is built for each row.
        val time: String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(item.visitTime))
        holder.getView<TextView>(R.id.history_time).text = time

        holder.getView<CheckBox>(R.id.history_check_box).apply {
            // Replacing the listener before setChecked keeps a recycled row from writing the new
            // state into the previously bound item.
            setOnCheckedChangeListener(CheckedChangeListener(item))
            setChecked(item.isChecked)
            if (editMode) {
                show(this)
            } else {
                hide(this)
            }
        }
    }

    /**
     * Only stores the flag, so rows already on screen keep their checkbox visibility until they
     * are bound again.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }
}
