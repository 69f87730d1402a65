/*
 * Describes one novel. Every field is mutable and defaults to empty or zero, so an instance can be
 * created blank and filled in afterward.
 */
package app.bellatra.browser.main.model

import androidx.annotation.Keep

@Keep
data class NovelInfo(
    var index: Int = 0,
    var name: String = "",
    var url: String = "",
    var author: String = "", // 作者
    var type: String = "", // 类型
    var image: String = "", // 封面
    var hotScore: Long = 0, // 热度值
    var hotChange: String = "", // 热度变化
    var desc: String = "" // 描述
)
