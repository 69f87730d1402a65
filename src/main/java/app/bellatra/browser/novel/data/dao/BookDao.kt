/*
 * Room interface for the books table. The flow queries emit again whenever the table changes, and
 * the other queries run once on the calling thread. The group and type columns are read as bit
 * sets.
 */
package app.bellatra.browser.novel.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.bellatra.browser.novel.data.entities.Book
import kotlinx.coroutines.flow.Flow

@Dao
interface BookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg books: Book)

    @Delete
    fun delete(vararg book: Book)

    @Update
    fun update(vararg books: Book)

    @Query("update books set durChapterPos = :position where bookUrl = :bookUrl")
    fun upProgress(bookUrl: String, position: Int)

    @Query("update books set `group` = :newGroupId where `group` = :oldGroupId")
    fun upGroup(oldGroupId: Long, newGroupId: Long)

    /**
     * Clears one group bit from every book that has it, when the id is a single bit: group 6 with
     * id 2 becomes 4, and books without bit 2 are untouched.
     */
    @Query("update books set `group` = `group` - :oldGroupId where `group` & :oldGroupId > 0")
    fun removeGroup(oldGroupId: Long)

    @Query("SELECT * FROM books order by durChapterTime desc")
    fun flowAll(): Flow<List<Book>>

    @Query("SELECT * FROM books")
    fun getAll(): List<Book>

    @Query("SELECT COUNT(*) FROM books")
    fun getAllBookCount(): Int

    @Query("SELECT bookUrl FROM books")
    fun getAllBookUrls(): List<String>

    @Query("SELECT * FROM books WHERE type & 32 > 0")
    fun flowAudio(): Flow<List<Book>>

    @Query("SELECT * FROM books WHERE type & 256 > 0")
    fun flowLocal(): Flow<List<Book>>

    /**
     * Books with any of the given type bits, excluding those with bit 256, the bit flowLocal
     * selects.
     */
    @Query("SELECT * FROM books WHERE type & :type > 0 and type & 256 = 0")
    fun getByTypeOnLine(type: Int): List<Book>

    /**
     * The single most recent book by durChapterTime among those with type bit 8; null when none
     * has it.
     */
    @Query("SELECT * FROM books where type & 8 > 0 ORDER BY durChapterTime DESC limit 1")
    fun getLastReadBook(): Book?

    @Query("SELECT * FROM books WHERE bookUrl = :url")
    fun getBook(url: String): Book?

    @Query("SELECT * FROM books WHERE name = :file and origin = :origin")
    fun getBookByOrigin(file: String, origin: String): Book?

    @Query("select 1 from books where bookUrl = :bookUrl")
    fun has(bookUrl: String): Boolean?

    @Query("select 1 from books where originName = :origin or origin like '%' || :origin")
    fun hasFile(origin: String): Boolean?

    @Query("select max(`order`) from books")
    fun getMaxOrder(): Int

    @Query("select min(`order`) from books")
    fun getMinOrder(): Int
}
