package app.bellatra.browser.novel.data.entities

import androidx.room.Entity

/**
 * One entry of a book's table of contents. The text is not stored: the reader fetches `url`.
 */
@Entity(tableName = "chapters", primaryKeys = ["url", "bookUrl"])
data class BookChapter(
    var url: String = "",
    var title: String = "",
    // The page the url was read from, for resolving links found in the chapter
    var baseUrl: String = "",
    var bookUrl: String = "",
    var index: Int = 0
)
