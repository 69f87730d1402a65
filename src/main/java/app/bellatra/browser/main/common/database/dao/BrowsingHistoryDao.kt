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
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg histories: BrowsingHistory)

    @Delete
    fun delete(vararg histories: BrowsingHistory): Completable

    /**
     * page starts at 1. For example, page 3 with pageSize 20 skips 40 rows and returns rows 41 to
     * 60, newest visit first.
     */
    @Query("select * from browser_history order by visitTime desc limit :pageSize offset (:page - 1) * :pageSize")
    fun getPage(page: Int, pageSize: Int): Single<List<BrowsingHistory>>

    /**
     * Only url and title are lowered. keyword is compared exactly, so it must already be lowercase
     * to match without regard to case.
     */
    @Query("select * from browser_history where instr(lower(url), :keyword)  > 0 or instr(lower(title), :keyword)  > 0 order by id desc")
    fun search(keyword: String): Single<List<BrowsingHistory>>

    @Query("delete from browser_history")
    fun deleteAll() : Completable
}
