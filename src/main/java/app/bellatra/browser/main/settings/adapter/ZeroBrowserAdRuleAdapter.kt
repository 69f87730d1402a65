/*
 * Binds ad block filter subscriptions to rows that show the title, an enable switch and the last
 * rule update time. The switch shows the inverse of the subscription's disabled flag. Toggling it
 * writes the inverse back onto the same subscription object, with no separate save step in this
 * adapter.
 */
package app.bellatra.browser.main.settings.adapter

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.bellatra.browser.common.bussiness.settings.ZeroBrowserSettings
import app.bellatra.browser.common.utils.TimeUtils
import app.bellatra.browser.xm.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.adblockplus.libadblockplus.Subscription

class ZeroBrowserAdRuleAdapter :
    BaseQuickAdapter<Subscription, BaseViewHolder>(R.layout.zero_browser_ad_block_rule_item,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: Subscription) {
        val title = item.title
        val enable = !item.isDisabled
        // The time comes from one shared setting, not from the subscription, so every row shows
        // the same value.
        val updateTime =
            TimeUtils.getDateFormat().format(ZeroBrowserSettings.adBlockRuleUpdateTime)
        val titleView = holder.getView<TextView>(R.id.zero_browser_ad_block_rule_title)
        titleView.text = title
        val enableSwitch = holder.getView<SwitchCompat>(R.id.zero_browser_ad_block_rule_switch)
        // The previous listener holds the subscription this row showed before, so it is taken off
        // first: setting the state would otherwise write it onto that other subscription.
        enableSwitch.setOnCheckedChangeListener(null)
        enableSwitch.isChecked = enable
        val updateTimeView =
            holder.getView<TextView>(R.id.zero_browser_ad_block_rule_update_time)
        // The label string and the formatted date are joined directly, with no separator added
        // here.
        updateTimeView.text =
            context.getString(R.string.zero_browser_settings_ad_block_rule_updating_time) +
                    updateTime
        enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            item.isDisabled = !isChecked
        }
    }
}
