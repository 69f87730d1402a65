package app.bellatra.browser.main.common.database.entities

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.parcelize.Parcelize

@Entity(
    tableName = "browser_bookmark",
    indices = [Index(value = ["id"], unique = true)]
)
@Parcelize
data class BrowsingBookmark(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(defaultValue = "") val url: String,
    @ColumnInfo(defaultValue = "") var title: String,
    @ColumnInfo(defaultValue = ROOT) val folderId: String,
    @ColumnInfo(defaultValue = "") val position: Int,
    @ColumnInfo(defaultValue = "0") val createTime: Long,
) : Parcelable, MultiItemEntity {
    companion object {
        const val FOLDER_SCHEME = "folder://"
        const val ROOT = FOLDER_SCHEME + "root"

        const val TYPE_BOOKMARK = 1
        const val TYPE_FOLDER = 2
    }

    /**
     * Selection state for the screen only: it is not stored, not parcelled and not compared by
     * equals, because it sits outside the primary constructor.
     */
    @Ignore
    var isChecked = false

    constructor(
        url: String,
        title: String,
        folderId: String,
        position: Int
    ) : this(
        // 0 lets the table assign the id, so two bookmarks made in the same millisecond both stay.
        0,
        url,
        title,
        folderId,
        position,
        System.currentTimeMillis()
    )

    override val itemType: Int get() = if (url.startsWith(FOLDER_SCHEME)) TYPE_FOLDER else TYPE_BOOKMARK
}
