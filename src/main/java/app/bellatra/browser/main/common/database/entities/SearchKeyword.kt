/*
 * Room entity for one search word with its use count and last use time; the word is the primary
 * key.
 */
package app.bellatra.browser.main.common.database.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(
    tableName = "search_keywords",
    indices = [Index(value = ["word"], unique = true)]
)
@Parcelize
data class SearchKeyword(
    @PrimaryKey val word: String,
    var usage: Int,
    var lastUseTime: Long,
) : Parcelable
