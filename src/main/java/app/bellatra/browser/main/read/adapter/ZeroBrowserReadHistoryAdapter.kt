/*
 * Binds reading-history records to list rows showing the book name, URL, formatted last-read time
 * and cover, plus a selection checkbox. The checkbox writes its state back into the record's
 * isChecked flag and is only visible while edit mode is on. setEditMode only changes a flag, so
 * rows show the new mode once they are bound again.
 */
package app.bellatra.browser.main.read.adapter

import android.annotation.SuppressLint
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import app.bellatra.browser.common.utils.TimeUtils
import app.bellatra.browser.common.utils.hideView
import app.bellatra.browser.common.utils.showView
import app.bellatra.browser.novel.data.entities.ReadRecord
import app.bellatra.browser.xm.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ZeroBrowserReadHistoryAdapter : BaseQuickAdapter<ReadRecord, BaseViewHolder>(R.layout.zero_browser_read_history_item) {

    /**
     * Shared by all rows and read on every bind to decide whether the checkbox is visible.
     */
    private var editMode = false

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: ReadRecord) {
        holder.getView<TextView>(R.id.read_history_book_name).text = item.bookName
        holder.getView<TextView>(R.id.read_history_book_url).text = item.bookUrl
        holder.getView<TextView>(R.id.read_history_last_read).text = TimeUtils.getDateFormat().format(item.lastRead)
        val ivRecordBookCover = holder.getView<ImageView>(R.id.read_history_book_cover)
        Glide.with(context).asBitmap()
            .load(item.coverUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivRecordBookCover)
        val checkBox = holder.getView<CheckBox>(R.id.history_check_box)
        // The listener is replaced before isChecked is set, so a recycled row's old listener
        // cannot write this item's state into the record it showed before.
        checkBox.setOnCheckedChangeListener { _, isChecked -> item.isChecked = isChecked }
        checkBox.isChecked = item.isChecked
        if (editMode) {
            showView(checkBox)
        } else {
            hideView(checkBox)
        }
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }
}
