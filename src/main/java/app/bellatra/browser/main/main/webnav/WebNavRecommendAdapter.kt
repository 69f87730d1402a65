/*
 * Binds each recommended navigation entry to a row showing its title, URL, an icon and an add or
 * delete button. The icon comes from imageUrl through Glide when it is set. Otherwise it is a
 * cached favicon for the URL, or a letter icon made from the title. The button reads
 * WebNavManager.containsUrl at bind time, so a row reflects list changes only when it is bound
 * again.
 */
package app.bellatra.browser.main.main.webnav

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import app.bellatra.browser.common.utils.FaviconModel
import app.bellatra.browser.common.utils.FaviconUtils
import app.bellatra.browser.main.common.database.entities.WebNavigation
import app.bellatra.browser.xm.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 网址导航栏适配器
 */
class WebNavRecommendAdapter : BaseQuickAdapter<WebNavigation, BaseViewHolder>(
    R.layout.zero_browser_web_nav_recommend_item,
    null
) {

    override fun convert(holder: BaseViewHolder, item: WebNavigation) {
        // 导航说明
        holder.getView<TextView>(R.id.recommend_title).text = item.title
        // 导航链接
        holder.getView<TextView>(R.id.recommend_url).text = item.url
        // 设置图标
        val iconView = holder.getView<ImageView>(R.id.recommend_icon)
        // Rows are recycled, so each branch must set the icon itself.
        if (item.imageUrl.isNotEmpty()) { // 有网络图片的话
            Glide.with(context)
                .asBitmap()
                .load(item.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(iconView)
        } else { // 否则通过ico的方式获取
            // A network image still loading for the row's previous entry is dropped first.
            Glide.with(context).clear(iconView)
            // toValidUri may give null for a URL it cannot use, and then no cache lookup is made.
            val icoUri = FaviconUtils.toValidUri(Uri.parse(item.url))
            val faviconBitmap = if (icoUri == null) null
            else FaviconModel.loadCachedFavicon(context.applicationContext, icoUri)
            // The letter icon is used when there is no valid URI or no cached favicon.
            iconView.setImageBitmap(faviconBitmap ?: FaviconModel.createLetterIcon(item.title))
        }
        // 判断收藏与否
        val addIv = holder.getView<ImageView>(R.id.recommend_add_web_nav)
        val isFavorite = WebNavManager.containsUrl(item.url)
        if (isFavorite) {
            addIv.setImageResource(R.drawable.zero_browser_common_delete_1)
        } else {
            addIv.setImageResource(R.drawable.zero_browser_common_add_1)
        }
        // 点击收藏事件
        val clickListener = WebNavItemClickListener(isFavorite, item, 2)
        addIv.setOnClickListener(clickListener)
    }
}
