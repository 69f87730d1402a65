/*
 * Room entity and Parcelable for a web shortcut, stored in table web_navigation with url as
 * primary key and unique index.
 */
package app.bellatra.browser.main.common.database.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
    tableName = "web_navigation",
    indices = [Index(value = ["url"], unique = true)]
)
data class WebNavigation(
    @PrimaryKey
    var url: String,
    var title: String,
    var imageUrl: String,
    var position: Int,
) : Parcelable {
    constructor() : this("", "", "", 0)

    /**
     * True only when url equals this exact marker string.
     */
    val isAddWebNavigation: Boolean
        get() = url == "url_add_web_navigation"
}
