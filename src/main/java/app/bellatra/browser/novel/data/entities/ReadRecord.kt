package app.bellatra.browser.novel.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * The reading history: one row per book, rewritten each time the book is read.
 */
@Entity(tableName = "readRecord")
data class ReadRecord(
    @PrimaryKey
    var bookUrl: String = "",
    var bookName: String = "",
    var coverUrl: String? = null,
    var lastRead: Long = System.currentTimeMillis()
) {
    // Selection state of the history list's edit mode, not stored
    @Ignore
    var isChecked: Boolean = false
}
