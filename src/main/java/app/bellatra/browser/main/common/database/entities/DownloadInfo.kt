/*
 * Room entity for one download record. The id is not generated, so callers supply it, and an
 * insert that reuses an id replaces the older row.
 */
package app.bellatra.browser.main.common.database.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(
    tableName = "download_info",
    indices = [Index(value = ["id"], unique = true)]
)
@Parcelize
data class DownloadInfo(
    @PrimaryKey val id: Int,
    val name: String,
    val url: String,
    val createAt: Long,
) : Parcelable
