/*
 * Binds a novel entry to a ranked list row, filling in the title, the author with a fixed prefix,
 * a rank number and a cover image loaded through Glide.
 */
package app.bellatra.browser.main.read.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import app.bellatra.browser.main.model.NovelInfo
import app.bellatra.browser.xm.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ZeroBrowserHotNovelAdapter : BaseQuickAdapter<NovelInfo, BaseViewHolder>(R.layout.zero_browser_hot_novel_item) {

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: NovelInfo) {
        val tvNovelName = holder.getView<TextView>(R.id.hot_novel_title)
        tvNovelName.text = item.name
        val tvRank = holder.getView<TextView>(R.id.hot_novel_rank)
        // The rank is one-based and follows the row's adapter position, so position 0 shows "1"
        // and position 9 shows "10".
        tvRank.text = (holder.absoluteAdapterPosition + 1).toString()
        val ivNovelCover = holder.getView<ImageView>(R.id.hot_novel_image)
        // The cover is decoded as a bitmap, and DiskCacheStrategy.ALL keeps both the source and
        // the transformed result on disk.
        Glide.with(context).asBitmap()
            .load(item.image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivNovelCover)
        val tvNovelAuthor = holder.getView<TextView>(R.id.hot_novel_author)
        tvNovelAuthor.text = "作者:" + item.author
    }
}
