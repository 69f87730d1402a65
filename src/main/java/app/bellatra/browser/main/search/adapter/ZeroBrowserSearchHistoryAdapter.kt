/*
 * Binds a list of stored search keywords to rows inflated from the search history item layout,
 * writing each keyword's word into the row's text view. BaseQuickAdapter does the inflation and
 * view-holder work; only convert is customized.
 */
package app.bellatra.browser.main.search.adapter

import android.widget.TextView
import app.bellatra.browser.main.common.database.entities.SearchKeyword
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//搜索历史适配器
class ZeroBrowserSearchHistoryAdapter :
    BaseQuickAdapter<SearchKeyword, BaseViewHolder>(R.layout.zero_browser_search_history_item) {
    override fun convert(holder: BaseViewHolder, item: SearchKeyword) {
        holder.getView<TextView>(R.id.text_view).text = item.word
    }
}
