/*
 * Room interface for a book's chapter list: read in table-of-contents order, and written in
 * batches that replace rows with the same key.
 */
package app.bellatra.browser.novel.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.bellatra.browser.novel.data.entities.BookChapter

@Dao
interface BookChapterDao {

    /**
     * In table-of-contents order.
     */
    @Query("select * from chapters where bookUrl = :bookUrl order by `index`")
    fun getChapterList(bookUrl: String): List<BookChapter>

    /**
     * Replaces a chapter whose url and bookUrl are already stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookChapter: BookChapter)
}
