package app.bellatra.browser.novel.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.bellatra.browser.novel.data.entities.BookSource

/**
 * Sources are keyed by bookSourceUrl, and inserting one with a stored key replaces its row.
 */
@Dao
interface BookSourceDao {

    /**
     * The rules a book is read with; read mode keys them by the book's url (book.origin).
     */
    @Query("select * from book_sources where bookSourceUrl = :key")
    fun getBookSource(key: String): BookSource?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookSource: BookSource)
}
