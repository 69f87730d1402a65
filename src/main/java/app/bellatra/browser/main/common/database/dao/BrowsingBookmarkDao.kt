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
     * A row whose id is already taken is replaced, and an id of 0 gets a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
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

    @Query("select * from browser_bookmark where folderId = :folderId order by position desc, title collate nocase asc, url asc")
    fun findByFolderId(folderId: String): Single<List<BrowsingBookmark>>

    @Query("select * from browser_bookmark where url like 'folder://%'")
    fun getFolders(): Single<List<BrowsingBookmark>>

    @Query("delete from browser_bookmark")
    fun deleteAll() : Completable

    /**
     * Deletes the rows with this url and the rows filed under it, so a folder goes together with
     * its bookmarks.
     */
    @Query("delete from browser_bookmark where folderId = :url or url = :url")
    fun deleteByUrl(url: String) : Completable
}
