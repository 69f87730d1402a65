/*
 * Room entity for one visited page, with visitTime as the sort key of the history queries.
 */
package app.bellatra.browser.main.common.database.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(
    tableName = "browser_history",
    indices = [Index(value = ["id"], unique = true)]
)
@Parcelize
data class BrowsingHistory(
    @ColumnInfo(defaultValue = "") val url: String,
    @ColumnInfo(defaultValue = "") val title: String,
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(defaultValue = "0") val visitTime: Long,
) : Parcelable {
    /**
     * Selection state for the screen only: it is not stored, not parcelled and not part of equals.
     */
    @Ignore
    var isChecked: Boolean = false
}
