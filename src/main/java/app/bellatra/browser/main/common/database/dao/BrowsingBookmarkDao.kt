package app.bellatra.browser.main.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.bellatra.browser.main.common.database.entities.BrowsingBookmark
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

@Dao
interface BrowsingBookmarkDao {
    /**
     * Rows whose key is already taken are skipped, so inserting an existing bookmark leaves the
     * stored row as it is.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg bookmarks: BrowsingBookmark): Completable

    @Delete
    fun delete(vararg bookmarks: BrowsingBookmark): Completable

    @Update
    fun update(vararg bookmarks: BrowsingBookmark): Completable

    /**
     * url has no unique index, so more than one row can match; the result wraps a single bookmark
     * and is empty when none matches.
     */
    @Query("select * from browser_bookmark where url = :url")
    fun findByUrl(url: String): Single<Optional<BrowsingBookmark>>

    @Query("select * from browser_bookmark where folderId = :folderId order by position asc")
    fun findByFolderId(folderId: String): Single<List<BrowsingBookmark>>

    @Query("select * from browser_bookmark order by position asc")
    fun getAll(): Single<List<BrowsingBookmark>>

    @Query("delete from browser_bookmark")
    fun deleteAll() : Completable

    /**
     * Only rows in the root folder are deleted, because ROOT is written into the query text as a
     * literal. A bookmark with the same url in another folder is kept.
     */
    @Query("delete from browser_bookmark where url = :url and folderId = '" + BrowsingBookmark.ROOT + "'")
    fun deleteByUrl(url: String) : Completable
}
