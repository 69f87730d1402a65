package app.bellatra.browser.main.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.bellatra.browser.main.common.database.entities.BrowsingHistory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Dao
interface BrowsingHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg histories: BrowsingHistory)

    @Delete
    fun delete(vararg histories: BrowsingHistory): Completable

    /**
     * offset counts rows, not pages. For example, limit 20 with offset 40 returns rows 41 to 60,
     * newest visit first.
     */
    @Query("select * from browser_history order by visitTime desc limit :limit offset :offset")
    fun getPage(limit: Int, offset: Int): Single<List<BrowsingHistory>>

    /**
     * Rows whose title or url contains keyword, newest visit first.
     */
    @Query("select * from browser_history where title like '%' || :keyword || '%' or url like '%' || :keyword || '%' order by visitTime desc")
    fun search(keyword: String): Single<List<BrowsingHistory>>

    @Query("delete from browser_history")
    fun deleteAll() : Completable
}
